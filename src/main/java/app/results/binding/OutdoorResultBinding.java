/*
 * Binds the activity_outdoor_result layout: inflate builds the view tree and passes its root to
 * bind, which looks up fifteen required children by ID, casts the root to CoordinatorLayout, and
 * hands all of them to the private constructor. getRoot and coordinator return the same root
 * object, while container is a separate descendant. Both map children, the chart containers and
 * the spinner are all required, so a layout missing any one of them makes bind throw instead of
 * yielding null fields.
 */
package app.results.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.mare.results.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.support.maps.view.MapWrapperView;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

public final class OutdoorResultBinding implements ViewBinding {
  /**
   * Exposed through getRoot; identical to coordinator.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final FrameLayout chartContainer;

  public final LinearLayout chartLayout;

  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Found by ID container below the root, so it differs from coordinator.
   */
  public final LinearLayout container;

  public final CoordinatorLayout coordinator;

  public final MyWellnessTextView date;

  public final MyWellnessTextView delete;

  public final LinearLayout displayPhysicalProperty;

  public final MyWellnessLoadingView loadingView;

  public final MapWrapperView mapFrameworkView;

  /**
   * Bound from ID mapOsmContainerView; the field name drops the View suffix, and the error message
   * uses the ID name.
   */
  public final FrameLayout mapOsmContainer;

  public final NestedScrollView scrollView;

  public final FrameLayout spinnerChartContainer;

  /**
   * Typed as the platform Spinner; this class only holds the reference and sets up no adapter or
   * listener on it.
   */
  public final Spinner spinnerChartSelection;

  public final Toolbar toolbar;

  private OutdoorResultBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      FrameLayout chartContainer, LinearLayout chartLayout,
      CollapsingToolbarLayout collapsingToolbar, LinearLayout container,
      CoordinatorLayout coordinator, MyWellnessTextView date, MyWellnessTextView delete,
      LinearLayout displayPhysicalProperty, MyWellnessLoadingView loadingView,
      MapWrapperView mapFrameworkView, FrameLayout mapOsmContainer, NestedScrollView scrollView,
      FrameLayout spinnerChartContainer, Spinner spinnerChartSelection, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.chartContainer = chartContainer;
    this.chartLayout = chartLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.coordinator = coordinator;
    this.date = date;
    this.delete = delete;
    this.displayPhysicalProperty = displayPhysicalProperty;
    this.loadingView = loadingView;
    this.mapFrameworkView = mapFrameworkView;
    this.mapOsmContainer = mapOsmContainer;
    this.scrollView = scrollView;
    this.spinnerChartContainer = spinnerChartContainer;
    this.spinnerChartSelection = spinnerChartSelection;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated with no parent layout params and not
   * attached.
   */
  public static OutdoorResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OutdoorResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root that bind casts;
    // attachment happens next if requested.
    View root = inflater.inflate(R.layout.activity_outdoor_result, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static OutdoorResultBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A break here skips the return and lands on the throw, with id left on the lookup that
    // failed.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.chart_container;
      FrameLayout chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.chart_layout;
      LinearLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException here, after the first five lookups succeeded.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.date;
      MyWellnessTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.delete;
      MyWellnessTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.display_physical_property;
      LinearLayout displayPhysicalProperty = ViewBindings.findChildViewById(rootView, id);
      if (displayPhysicalProperty == null) {
        break missingId;
      }

      id = R.id.loading_view;
      MyWellnessLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Both map views are looked up and required together; bind has no path that accepts only one
      // of them.
      id = R.id.mapFrameworkView;
      MapWrapperView mapFrameworkView = ViewBindings.findChildViewById(rootView, id);
      if (mapFrameworkView == null) {
        break missingId;
      }

      id = R.id.mapOsmContainerView;
      FrameLayout mapOsmContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapOsmContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinner_chart_container;
      FrameLayout spinnerChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerChartContainer == null) {
        break missingId;
      }

      id = R.id.spinner_chart_selection;
      Spinner spinnerChartSelection = ViewBindings.findChildViewById(rootView, id);
      if (spinnerChartSelection == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast a second time; this argument and coordinator are the same reference.
      return new OutdoorResultBinding((CoordinatorLayout) rootView, appBar, chartContainer,
          chartLayout, collapsingToolbar, container, coordinator, date, delete,
          displayPhysicalProperty, loadingView, mapFrameworkView, mapOsmContainer, scrollView,
          spinnerChartContainer, spinnerChartSelection, toolbar);
    }
    // For example, if all views up to scroll_view are present but spinner_chart_container is
    // missing, id equals R.id.spinner_chart_container, so the message names it and the spinner and
    // toolbar are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
