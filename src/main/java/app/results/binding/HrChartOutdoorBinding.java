/*
 * Binds the fragment_hr_chart_outdoor layout, exposing the LinearLayout root as container plus
 * three chart children. inflate builds the tree and bind resolves each child before the private
 * constructor stores them.
 */
package app.results.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.results.R;
import com.solnotor.mywellness.ui.chart.hr.bar.HRBarChartView;
import com.solnotor.mywellness.ui.chart.hr.box.HRInfoBoxView;
import com.solnotor.mywellness.ui.chart.hr.line.HRLineChartView;

public final class HrChartOutdoorBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout container;

  /**
   * Field names differ from layout IDs: bandChart comes from hrBandsView, lineChart from
   * hrChartView and infoBox from hrInfoBoxView, and error messages use the ID names.
   */
  public final HRBarChartView bandChart;

  public final HRLineChartView lineChart;

  public final HRInfoBoxView infoBox;

  private HrChartOutdoorBinding(LinearLayout rootView, LinearLayout container,
      HRBarChartView bandChart, HRLineChartView lineChart, HRInfoBoxView infoBox) {
    this.rootView = rootView;
    this.container = container;
    this.bandChart = bandChart;
    this.lineChart = lineChart;
    this.infoBox = infoBox;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HrChartOutdoorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root itself; the optional
    // addView below attaches it.
    View root = inflater.inflate(R.layout.fragment_hr_chart_outdoor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HrChartOutdoorBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The cast comes before any ID is assigned, so a root of the wrong type fails with
      // ClassCastException, and every break below happens after id is set.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.hrBandsView;
      HRBarChartView bandChart = ViewBindings.findChildViewById(rootView, id);
      if (bandChart == null) {
        break missingId;
      }

      id = R.id.hrChartView;
      HRLineChartView lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.hrInfoBoxView;
      HRInfoBoxView infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      return new HrChartOutdoorBinding((LinearLayout) rootView, container, bandChart, lineChart,
          infoBox);
    }
    // For example, if hrBandsView is present but hrChartView is missing, the message names
    // hrChartView and hrInfoBoxView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
