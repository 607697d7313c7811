/*
 * Turns the activity_exercise_result layout into typed references: inflate builds the view tree
 * and hands its root to bind, which finds eleven required children by ID, casts the root to
 * CoordinatorLayout and passes everything to the private constructor. Every public field is final
 * and set once, and getRoot returns the layout's root. bind must succeed on every lookup before an
 * instance exists, so callers never receive a partly filled binding.
 */
package app.results.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.mare.results.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

public final class ExerciseResultBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is the same object as coordinator, since bind
   * casts the one root view for both.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final RoundButton buttonRate;

  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Unlike the root, this is a descendant found under ID container, so it is a separate view from
   * coordinator.
   */
  public final LinearLayout container;

  public final CoordinatorLayout coordinator;

  public final MyWellnessTextView date;

  public final LinearLayout displayPhysicalProperty;

  public final ImageView imageClass;

  public final MyWellnessLoadingView loadingView;

  public final NestedScrollView scrollView;

  public final MyWellnessTextView textTitle;

  public final Toolbar toolbar;

  private ExerciseResultBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      RoundButton buttonRate, CollapsingToolbarLayout collapsingToolbar, LinearLayout container,
      CoordinatorLayout coordinator, MyWellnessTextView date, LinearLayout displayPhysicalProperty,
      ImageView imageClass, MyWellnessLoadingView loadingView, NestedScrollView scrollView,
      MyWellnessTextView textTitle, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonRate = buttonRate;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.coordinator = coordinator;
    this.date = date;
    this.displayPhysicalProperty = displayPhysicalProperty;
    this.imageClass = imageClass;
    this.loadingView = loadingView;
    this.scrollView = scrollView;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a parent and is left unattached.
   */
  public static ExerciseResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ExerciseResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // the parent, which bind needs; the parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_exercise_result, parent, false);
    if (attachToParent) {
      // Attaching is done by hand afterwards; a true flag with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExerciseResultBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A break leaves this labelled block and skips the return, so control reaches the throw below
    // only on a failed lookup.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.buttonRate;
      RoundButton buttonRate = ViewBindings.findChildViewById(rootView, id);
      if (buttonRate == null) {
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

      // The root itself is cast rather than looked up, so it carries no ID check; a root of
      // another type fails here with a ClassCastException instead of the missing-view error.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.date;
      MyWellnessTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.display_physical_property;
      LinearLayout displayPhysicalProperty = ViewBindings.findChildViewById(rootView, id);
      if (displayPhysicalProperty == null) {
        break missingId;
      }

      id = R.id.imageClass;
      ImageView imageClass = ViewBindings.findChildViewById(rootView, id);
      if (imageClass == null) {
        break missingId;
      }

      id = R.id.loading_view;
      MyWellnessLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MyWellnessTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, giving the same reference already stored in
      // coordinator.
      return new ExerciseResultBinding((CoordinatorLayout) rootView, appBar, buttonRate,
          collapsingToolbar, container, coordinator, date, displayPhysicalProperty, imageClass,
          loadingView, scrollView, textTitle, toolbar);
    }
    // For example, if appbar and buttonRate are found but collapsing_toolbar is not, id still
    // holds R.id.collapsing_toolbar and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
