/*
 * Binds the results screen layout. Its coordinator root holds a collapsing app bar with a toolbar
 * and title, a header with indicators, a trend section with its chart, two fragment containers,
 * several text views and an embedded record item. inflate creates the tree and hands it to bind.
 * bind runs nineteen typed lookups in a fixed order, then finds the record container and binds it
 * through RecordItemBinding. Either every field is set or an exception names the first missing id,
 * so code holding an instance can read any field without null checks.
 */
package app.results.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.mare.results.R;
import com.solnotor.mywellness.results.features.widget.ResultsHeaderIndicatorsView;
import com.solnotor.mywellness.results.features.widget.ResultsHeaderView;
import com.solnotor.mywellness.results.features.widget.TrendChartView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.ui.core.kit.section.SectionHeaderView;

public final class ResultsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TrendChartView chartTrend;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutTrend;

  /**
   * Bound from id loadingView and cast to SwipeRefreshLayout, so the layout must use that class or
   * a subclass for this id.
   */
  @NonNull
  public final SwipeRefreshLayout loadingView;

  /**
   * The binding holds only the two container views. It adds no fragments to them.
   */
  @NonNull
  public final FragmentContainerView sectionHistoryFragment;

  @NonNull
  public final FragmentContainerView sectionMeasuresFragment;

  /**
   * sectionRecord and sectionTrend share one header view class and differ only by the id they are
   * bound from.
   */
  @NonNull
  public final SectionHeaderView sectionRecord;

  @NonNull
  public final SectionHeaderView sectionTrend;

  /**
   * Four text views bound from ids textLifestyle, textMovergyInfo, textMovergyValue and
   * textMovesInfo, all with the custom text view type.
   */
  @NonNull
  public final MyWellnessTextView textLifestyle;

  @NonNull
  public final MyWellnessTextView textMovergyInfo;

  @NonNull
  public final MyWellnessTextView textMovergyValue;

  @NonNull
  public final MyWellnessTextView textMovesInfo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MyWellnessTextView toolbarTitle;

  /**
   * viewHeader and viewIndicators are custom view types. A view with either id that is not of the
   * matching class fails the cast in bind.
   */
  @NonNull
  public final ResultsHeaderView viewHeader;

  @NonNull
  public final ResultsHeaderIndicatorsView viewIndicators;

  /**
   * A nested binding rather than a view. Its getRoot is the view found by id view_record_id, and
   * its own fields give the record image and texts.
   */
  @NonNull
  public final RecordItemBinding recordView;

  private ResultsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TrendChartView chartTrend, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout layoutContainer, @NonNull LinearLayout layoutHeader,
      @NonNull RelativeLayout layoutTrend, @NonNull SwipeRefreshLayout loadingView,
      @NonNull FragmentContainerView sectionHistoryFragment,
      @NonNull FragmentContainerView sectionMeasuresFragment,
      @NonNull SectionHeaderView sectionRecord, @NonNull SectionHeaderView sectionTrend,
      @NonNull MyWellnessTextView textLifestyle, @NonNull MyWellnessTextView textMovergyInfo,
      @NonNull MyWellnessTextView textMovergyValue, @NonNull MyWellnessTextView textMovesInfo,
      @NonNull Toolbar toolbar, @NonNull MyWellnessTextView toolbarTitle,
      @NonNull ResultsHeaderView viewHeader, @NonNull ResultsHeaderIndicatorsView viewIndicators,
      @NonNull RecordItemBinding recordView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.chartTrend = chartTrend;
    this.collapsingToolbar = collapsingToolbar;
    this.layoutContainer = layoutContainer;
    this.layoutHeader = layoutHeader;
    this.layoutTrend = layoutTrend;
    this.loadingView = loadingView;
    this.sectionHistoryFragment = sectionHistoryFragment;
    this.sectionMeasuresFragment = sectionMeasuresFragment;
    this.sectionRecord = sectionRecord;
    this.sectionTrend = sectionTrend;
    this.textLifestyle = textLifestyle;
    this.textMovergyInfo = textMovergyInfo;
    this.textMovergyValue = textMovergyValue;
    this.textMovesInfo = textMovesInfo;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewHeader = viewHeader;
    this.viewIndicators = viewIndicators;
    this.recordView = recordView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached and adds the root to parent only when attachToParent is true, in which
   * case parent must be non-null. bind runs after that, so a missing child throws after the root
   * is already in parent.
   */
  @NonNull
  public static ResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The nineteen typed lookups run in declaration order, from appBar to viewIndicators. Each
    // assigns id first, so a break reports the earliest missing one. For example, if toolbar and
    // viewHeader are both absent, the message names toolbar.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.chartTrend;
      TrendChartView chartTrend = (TrendChartView) ViewBindings.findChildViewById(rootView, id);
      if (chartTrend == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      LinearLayout layoutContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutTrend;
      RelativeLayout layoutTrend = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTrend == null) {
        break missingId;
      }

      id = R.id.loadingView;
      SwipeRefreshLayout loadingView = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.sectionHistoryFragment;
      FragmentContainerView sectionHistoryFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (sectionHistoryFragment == null) {
        break missingId;
      }

      id = R.id.sectionMeasuresFragment;
      FragmentContainerView sectionMeasuresFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (sectionMeasuresFragment == null) {
        break missingId;
      }

      id = R.id.sectionRecord;
      SectionHeaderView sectionRecord = (SectionHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (sectionRecord == null) {
        break missingId;
      }

      id = R.id.sectionTrend;
      SectionHeaderView sectionTrend = (SectionHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (sectionTrend == null) {
        break missingId;
      }

      id = R.id.textLifestyle;
      MyWellnessTextView textLifestyle = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (textLifestyle == null) {
        break missingId;
      }

      id = R.id.textMovergyInfo;
      MyWellnessTextView textMovergyInfo = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (textMovergyInfo == null) {
        break missingId;
      }

      id = R.id.textMovergyValue;
      MyWellnessTextView textMovergyValue = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (textMovergyValue == null) {
        break missingId;
      }

      id = R.id.textMovesInfo;
      MyWellnessTextView textMovesInfo = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (textMovesInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      MyWellnessTextView toolbarTitle = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      ResultsHeaderView viewHeader = (ResultsHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.viewIndicators;
      ResultsHeaderIndicatorsView viewIndicators = (ResultsHeaderIndicatorsView) ViewBindings.findChildViewById(rootView, id);
      if (viewIndicators == null) {
        break missingId;
      }

      // The record container is fetched as a plain View first, so if it is absent the error names
      // view_record_id before any nested lookup runs.
      id = R.id.view_record_id;
      View viewRecordId = ViewBindings.findChildViewById(rootView, id);
      if (viewRecordId == null) {
        break missingId;
      }
      // RecordItemBinding.bind throws its own NullPointerException for a missing record child.
      // That exception leaves this method directly rather than through the break, so the message
      // names the record child's id. It also requires the found view to be a RelativeLayout.
      RecordItemBinding recordView = RecordItemBinding.bind(viewRecordId);

      // All twenty lookups passed and the record item was bound. The root cast requires a
      // CoordinatorLayout.
      return new ResultsBinding((CoordinatorLayout) rootView, appBar, chartTrend, collapsingToolbar,
          layoutContainer, layoutHeader, layoutTrend, loadingView, sectionHistoryFragment,
          sectionMeasuresFragment, sectionRecord, sectionTrend, textLifestyle, textMovergyInfo,
          textMovergyValue, textMovesInfo, toolbar, toolbarTitle, viewHeader, viewIndicators,
          recordView);
    }
    // Only breaks from the direct lookups reach here. Failures inside the nested record bind have
    // already thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
