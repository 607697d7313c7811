/*
 * Binds the outdoor speed chart layout, a linear root that holds a chart plus an average reading
 * and a maximum reading, separated by a divider. Each reading is made of an icon, a value text and
 * a unit text. inflate creates the view tree and hands it to bind. bind resolves the eight
 * children in a fixed order and throws for the first id it cannot find. Callers read the public
 * final fields, and getRoot returns the root for display.
 */
package app.results.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.results.R;
import com.solnotor.mywellness.results.features.activity.shared.widget.ResultChartView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public final class OutdoorSpeedChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avgIcon;

  @NonNull
  public final MyWellnessTextView avgUom;

  @NonNull
  public final MyWellnessTextView avgValue;

  @NonNull
  public final ResultChartView chart;

  /**
   * Kept as a plain View with no cast, so the layout can use any view class for the divider
   * without breaking the binding.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView maxIcon;

  @NonNull
  public final MyWellnessTextView maxUom;

  @NonNull
  public final MyWellnessTextView maxValue;

  private OutdoorSpeedChartBinding(@NonNull LinearLayout rootView, @NonNull ImageView avgIcon,
      @NonNull MyWellnessTextView avgUom, @NonNull MyWellnessTextView avgValue,
      @NonNull ResultChartView chart, @NonNull View divider, @NonNull ImageView maxIcon,
      @NonNull MyWellnessTextView maxUom, @NonNull MyWellnessTextView maxValue) {
    this.rootView = rootView;
    this.avgIcon = avgIcon;
    this.avgUom = avgUom;
    this.avgValue = avgValue;
    this.chart = chart;
    this.divider = divider;
    this.maxIcon = maxIcon;
    this.maxUom = maxUom;
    this.maxValue = maxValue;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes parent to the inflater only for layout parameters and attaches the root manually when
   * asked. attachToParent true needs a non-null parent. Because bind runs after addView, a missing
   * child throws while the root is already attached.
   */
  @NonNull
  public static OutdoorSpeedChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_outdoor_speed_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutdoorSpeedChartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Checks run in the order avg_icon, avg_uom, avg_value, chart, divider, max_icon, max_uom,
    // max_value. When several views are missing, the earliest one in this order is the one named
    // in the exception.
    missingId: {
      id = R.id.avg_icon;
      ImageView avgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avgIcon == null) {
        break missingId;
      }

      id = R.id.avg_uom;
      MyWellnessTextView avgUom = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (avgUom == null) {
        break missingId;
      }

      id = R.id.avg_value;
      MyWellnessTextView avgValue = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (avgValue == null) {
        break missingId;
      }

      id = R.id.chart;
      // The cast requires the chart id to resolve to this chart view type or a subclass. Otherwise
      // a ClassCastException is thrown instead of the missing-view error.
      ResultChartView chart = (ResultChartView) ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.divider;
      // Unlike the other lookups, this one has no cast, so this step can fail only because the
      // view is absent, never because of its type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.max_icon;
      ImageView maxIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (maxIcon == null) {
        break missingId;
      }

      id = R.id.max_uom;
      MyWellnessTextView maxUom = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (maxUom == null) {
        break missingId;
      }

      id = R.id.max_value;
      MyWellnessTextView maxValue = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (maxValue == null) {
        break missingId;
      }

      // All eight lookups passed. The root cast needs a LinearLayout, and any other root type
      // throws ClassCastException here.
      return new OutdoorSpeedChartBinding((LinearLayout) rootView, avgIcon, avgUom, avgValue, chart,
          divider, maxIcon, maxUom, maxValue);
    }
    // Resolves the id left by the last assignment before the break into its resource name, for
    // example one ending in id/max_value when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
