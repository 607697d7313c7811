/*
 * Holds typed references to the views of the outdoor lap chart layout: a relative-layout root
 * containing a laps header, a recycler view and two unit-of-measure text views. inflate builds the
 * view tree from the layout resource and passes it to bind. bind looks up every child by id and
 * either returns a fully filled instance or throws an exception naming the first id it could not
 * find. The references are final, so they are set once at construction and never reassigned.
 */
package app.results.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.results.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public final class OutdoorLapChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lapsHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MyWellnessTextView unitMeasureAmerican;

  @NonNull
  public final MyWellnessTextView unitMeasureMetric;

  private OutdoorLapChartBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lapsHeader, @NonNull RecyclerView recyclerView,
      @NonNull MyWellnessTextView unitMeasureAmerican,
      @NonNull MyWellnessTextView unitMeasureMetric) {
    this.rootView = rootView;
    this.lapsHeader = lapsHeader;
    this.recyclerView = recyclerView;
    this.unitMeasureAmerican = unitMeasureAmerican;
    this.unitMeasureMetric = unitMeasureMetric;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach set to false, so parent is used only to create the root's layout
   * parameters, then adds the root to parent itself when attachToParent is true. With
   * attachToParent true, parent must not be null, or addView fails. The root is added before bind
   * runs, so if a child is missing the exception is thrown after the view is already in parent.
   */
  @NonNull
  public static OutdoorLapChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_outdoor_lap_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutdoorLapChartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step assigns id before searching, so after a break id still holds the missing view's
    // id. If both laps_header and recycler_view are absent, only laps_header is reported, because
    // it is checked first.
    missingId: {
      id = R.id.laps_header;
      // findChildViewById returns null when rootView is not a ViewGroup, and otherwise searches
      // only the subtrees of its children, so the root itself is never matched.
      LinearLayout lapsHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lapsHeader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtUnitMeasureAmerican;
      MyWellnessTextView unitMeasureAmerican = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (unitMeasureAmerican == null) {
        break missingId;
      }

      id = R.id.txtUnitMeasureMetric;
      MyWellnessTextView unitMeasureMetric = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (unitMeasureMetric == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeeded. The cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new OutdoorLapChartBinding((RelativeLayout) rootView, lapsHeader, recyclerView,
          unitMeasureAmerican, unitMeasureMetric);
    }
    // getResourceName turns the numeric id into its package-qualified entry name, which ends in
    // id/recycler_view when the recycler view is missing, so the message names the view instead of
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
