/*
 * Holds typed references to the heart-rate workout dialog layout: a background frame, a line chart
 * and a zone-band view. inflate loads the layout and optionally adds it to the parent, then bind
 * looks up the three children in order and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.ui.CurrentHRView;
import com.solnotor.mywellness.ui.chart.hr.line.HRLineChartView;

public final class HrWorkoutDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout hrDialogBg;

  @NonNull
  public final HRLineChartView hrChartView;

  @NonNull
  public final CurrentHRView zoneBandsView;

  private HrWorkoutDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout hrDialogBg,
      @NonNull HRLineChartView hrChartView, @NonNull CurrentHRView zoneBandsView) {
    this.rootView = rootView;
    this.hrDialogBg = hrDialogBg;
    this.hrChartView = hrChartView;
    this.zoneBandsView = zoneBandsView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HrWorkoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // There is no one-argument inflate here, so callers always pass a parent, which may be null,
    // and an attach flag.
    View root = inflater.inflate(R.layout.hr_workout_dialog_2, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HrWorkoutDialogBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // id is assigned before each search, so after a break it identifies the view that was absent.
    missingId: {
      id = R.id.hr_dialog_bg;
      FrameLayout hrDialogBg = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hrDialogBg == null) {
        break missingId;
      }

      // The field is named hrChartView, but the lookup uses the id hrWorkoutChartView; likewise
      // zoneBandsView below uses hrWorkoutZoneBandsView.
      id = R.id.hrWorkoutChartView;
      HRLineChartView hrChartView = (HRLineChartView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hrChartView == null) {
        break missingId;
      }

      id = R.id.hrWorkoutZoneBandsView;
      CurrentHRView zoneBandsView = (CurrentHRView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zoneBandsView == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout for this cast to succeed.
      return new HrWorkoutDialogBinding((FrameLayout) rootView, hrDialogBg, hrChartView,
          zoneBandsView);
    }
    // Converts the failing numeric id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
