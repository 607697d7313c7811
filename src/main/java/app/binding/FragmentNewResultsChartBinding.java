/*
 * Abstract data-binding holder for a results chart screen. It exposes the chart, its container,
 * legend, title, tab strip, summary views and four included label bindings as final fields, and
 * declares three layout variables whose setters a subclass implements. Both inflate methods end in
 * ViewDataBinding.inflateInternal with the chart layout, and the shorter one supplies
 * DataBindingUtil's default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.results.chart.CombinedChartVerticalLine;
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import results.ChartType;

public abstract class FragmentNewResultsChartBinding extends ViewDataBinding {
  /**
   * The start, end, min and max labels are bindings of included layouts, so their views are
   * reached through these objects rather than directly.
   */
  @NonNull
  public final ImageTextBinding2 startLabel;

  @NonNull
  public final ImageTextBinding2 endLabel;

  @NonNull
  public final ImageTextBinding2 minLabel;

  @NonNull
  public final ImageTextBinding2 maxLabel;

  @NonNull
  public final CombinedChartVerticalLine chart;

  @NonNull
  public final FrameLayout chartContainer;

  @NonNull
  public final LinearLayout legendContainer;

  @NonNull
  public final SolnotorTextView title;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout summaryContainer;

  @NonNull
  public final SolnotorTextView summaryValue;

  @NonNull
  public final SolnotorTextView summaryLabel;

  /**
   * Backing fields for the three variables named by the abstract setters below; they are protected
   * so a subclass can assign and read them.
   */
  protected ChartType chartType;

  protected MeasurementSystemTypes measurementSystem;

  protected int chartPeriod;

  protected FragmentNewResultsChartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageTextBinding2 startLabel, ImageTextBinding2 endLabel,
      ImageTextBinding2 minLabel, ImageTextBinding2 maxLabel, CombinedChartVerticalLine chart,
      FrameLayout chartContainer, LinearLayout legendContainer, SolnotorTextView title,
      TabLayout tabLayout, LinearLayout summaryContainer, SolnotorTextView summaryValue,
      SolnotorTextView summaryLabel) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; the
    // view arguments are then stored as given, without null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.startLabel = startLabel;
    this.endLabel = endLabel;
    this.minLabel = minLabel;
    this.maxLabel = maxLabel;
    this.chart = chart;
    this.chartContainer = chartContainer;
    this.legendContainer = legendContainer;
    this.title = title;
    this.tabLayout = tabLayout;
    this.summaryContainer = summaryContainer;
    this.summaryValue = summaryValue;
    this.summaryLabel = summaryLabel;
  }

  public abstract void setChartType(@Nullable ChartType chartType);

  public abstract void setMeasurementSystem(@Nullable MeasurementSystemTypes measurementSystem);

  public abstract void setChartPeriod(int chartPeriod);

  @NonNull
  public static FragmentNewResultsChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers without a custom component go through this overload, which fills in the default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewResultsChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding typed as this class; when
    // attachToRoot is true the view is added to root.
    return ViewDataBinding.<FragmentNewResultsChartBinding>inflateInternal(inflater, R.layout.fragment_new_results_chart, root, attachToRoot, component);
  }
}
