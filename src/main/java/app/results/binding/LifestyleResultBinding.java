/*
 * Binds the activity_lifestyle_result layout: inflate builds the view tree and hands its root to
 * bind, which looks up thirteen required children by ID and passes them, with the root cast to
 * CoordinatorLayout, to the private constructor. The root is exposed both through getRoot and as
 * coordinator, while container is a separate descendant. An instance exists only if every lookup
 * succeeds, and its fields never change afterwards.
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
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

public final class LifestyleResultBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same reference as coordinator.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Looked up by ID container under the root, so it is not the root itself, unlike the container
   * fields of the LinearLayout-rooted bindings in this package.
   */
  public final LinearLayout container;

  public final CoordinatorLayout coordinator;

  public final MyWellnessTextView date;

  public final LinearLayout displayPhysicalProperty;

  public final ImageView imageClass;

  public final LinearLayout info;

  public final MyWellnessLoadingView loadingView;

  public final NestedScrollView scrollView;

  public final MyWellnessTextView textTitleDescription;

  public final Toolbar toolbar;

  /**
   * txtPropertyUm and txtPropertyValue are separate required views; both must be present or bind
   * throws.
   */
  public final MyWellnessTextView txtPropertyUm;

  public final MyWellnessTextView txtPropertyValue;

  private LifestyleResultBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      CollapsingToolbarLayout collapsingToolbar, LinearLayout container,
      CoordinatorLayout coordinator, MyWellnessTextView date, LinearLayout displayPhysicalProperty,
      ImageView imageClass, LinearLayout info, MyWellnessLoadingView loadingView,
      NestedScrollView scrollView, MyWellnessTextView textTitleDescription, Toolbar toolbar,
      MyWellnessTextView txtPropertyUm, MyWellnessTextView txtPropertyValue) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.coordinator = coordinator;
    this.date = date;
    this.displayPhysicalProperty = displayPhysicalProperty;
    this.imageClass = imageClass;
    this.info = info;
    this.loadingView = loadingView;
    this.scrollView = scrollView;
    this.textTitleDescription = textTitleDescription;
    this.toolbar = toolbar;
    this.txtPropertyUm = txtPropertyUm;
    this.txtPropertyValue = txtPropertyValue;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root has no parent layout params.
   */
  public static LifestyleResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LifestyleResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root, not the parent, so bind receives
    // the view it casts to CoordinatorLayout.
    View root = inflater.inflate(R.layout.activity_lifestyle_result, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, after
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  public static LifestyleResultBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Every break exits this labelled block, skipping the return and landing on the throw below
    // with id still set to the failed lookup.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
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

      // Cast instead of looked up, so no ID check guards it; a non-CoordinatorLayout root throws
      // ClassCastException here, after appbar, collapsing_toolbar and container were already
      // found.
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

      // info is required like the rest; a layout without it makes bind throw rather than leave the
      // field null.
      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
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

      id = R.id.text_title_description;
      MyWellnessTextView textTitleDescription = ViewBindings.findChildViewById(rootView, id);
      if (textTitleDescription == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtPropertyUm;
      MyWellnessTextView txtPropertyUm = ViewBindings.findChildViewById(rootView, id);
      if (txtPropertyUm == null) {
        break missingId;
      }

      id = R.id.txtPropertyValue;
      MyWellnessTextView txtPropertyValue = ViewBindings.findChildViewById(rootView, id);
      if (txtPropertyValue == null) {
        break missingId;
      }

      // rootView is cast again here; both this argument and coordinator end up as the same object.
      return new LifestyleResultBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          container, coordinator, date, displayPhysicalProperty, imageClass, info, loadingView,
          scrollView, textTitleDescription, toolbar, txtPropertyUm, txtPropertyValue);
    }
    // For example, if every view through info is found but loading_view is not, id equals
    // R.id.loading_view and the message carries its resource name; lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
