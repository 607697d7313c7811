/*
 * Wraps the suggested-programs screen: inflate builds activity_suggested_programs and bind gathers
 * seventeen children of its coordinator layout root, among them the app bar, the collapsing
 * toolbar, the toolbar, two images, overlays, description texts, a swipe-refresh container, a
 * nested scroll view and the program list, into final fields. The root is cast before any lookup,
 * then each id is resolved in order, and the first one absent aborts with a NullPointerException
 * naming it. A returned binding therefore has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.v2.features.training.program.wizard.widget.DirectionalCropImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SuggestedProgramsBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView: bind fills both from the one passed view, so the root is also
   * reachable under this public name.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final ImageView imageOverlayAspiration;

  /**
   * Custom image view type; the lookup accepts the view under imageProgram only if it is that
   * class or a subclass.
   */
  public final DirectionalCropImageView imageProgram;

  public final AppBarLayout layoutAppBar;

  public final CollapsingToolbarLayout layoutCollapsingToolbar;

  public final LinearLayout layoutContainerBody;

  public final FrameLayout layoutDescription;

  /**
   * Swipe-refresh layout kept under the id layoutWizardLoading; bind checks only its class.
   */
  public final SwipeRefreshLayout layoutWizardLoading;

  public final NestedScrollView nestedScrollView;

  public final RecyclerView recyclerPrograms;

  public final MyWellnessTextView textDescription;

  public final MyWellnessTextView textDescriptionLabel;

  public final MyWellnessTextView textHeader;

  public final MyWellnessTextView textNoPrograms;

  public final MyWellnessTextView textReadMore;

  public final Toolbar toolbar;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  public final View viewAspirationGradient;

  public final View viewOverlayProgram;

  private SuggestedProgramsBinding(CoordinatorLayout rootView, CoordinatorLayout coordinatorLayout,
      ImageView imageOverlayAspiration, DirectionalCropImageView imageProgram,
      AppBarLayout layoutAppBar, CollapsingToolbarLayout layoutCollapsingToolbar,
      LinearLayout layoutContainerBody, FrameLayout layoutDescription,
      SwipeRefreshLayout layoutWizardLoading, NestedScrollView nestedScrollView,
      RecyclerView recyclerPrograms, MyWellnessTextView textDescription,
      MyWellnessTextView textDescriptionLabel, MyWellnessTextView textHeader,
      MyWellnessTextView textNoPrograms, MyWellnessTextView textReadMore, Toolbar toolbar,
      View viewAspirationGradient, View viewOverlayProgram) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.imageOverlayAspiration = imageOverlayAspiration;
    this.imageProgram = imageProgram;
    this.layoutAppBar = layoutAppBar;
    this.layoutCollapsingToolbar = layoutCollapsingToolbar;
    this.layoutContainerBody = layoutContainerBody;
    this.layoutDescription = layoutDescription;
    this.layoutWizardLoading = layoutWizardLoading;
    this.nestedScrollView = nestedScrollView;
    this.recyclerPrograms = recyclerPrograms;
    this.textDescription = textDescription;
    this.textDescriptionLabel = textDescriptionLabel;
    this.textHeader = textHeader;
    this.textNoPrograms = textNoPrograms;
    this.textReadMore = textReadMore;
    this.toolbar = toolbar;
    this.viewAspirationGradient = viewAspirationGradient;
    this.viewOverlayProgram = viewOverlayProgram;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, which gives a detached root with no container layout
   * params.
   */
  public static SuggestedProgramsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SuggestedProgramsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root, which bind needs; the optional
    // attach is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_suggested_programs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SuggestedProgramsBinding bind(View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CoordinatorLayout fails with
      // ClassCastException even when every child exists; on success, this and the cast in the
      // return below refer to the same object.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
      id = R.id.imageOverlayAspiration;
      // findChildViewById searches below the root and hands back the view already typed as the
      // variable, so a view of another class under this id throws ClassCastException here instead
      // of breaking to the missing-id path.
      ImageView imageOverlayAspiration = ViewBindings.findChildViewById(rootView, id);
      if (imageOverlayAspiration == null) {
        break missingId;
      }

      id = R.id.imageProgram;
      DirectionalCropImageView imageProgram = ViewBindings.findChildViewById(rootView, id);
      if (imageProgram == null) {
        break missingId;
      }

      id = R.id.layoutAppBar;
      AppBarLayout layoutAppBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppBar == null) {
        break missingId;
      }

      id = R.id.layoutCollapsingToolbar;
      CollapsingToolbarLayout layoutCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.layoutContainerBody;
      LinearLayout layoutContainerBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerBody == null) {
        break missingId;
      }

      id = R.id.layoutDescription;
      FrameLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      // Lookup order is fixed, and with several ids absent only the earliest is named: if both
      // layoutWizardLoading and toolbar are missing, the message names layoutWizardLoading.
      id = R.id.layoutWizardLoading;
      SwipeRefreshLayout layoutWizardLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutWizardLoading == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerPrograms;
      RecyclerView recyclerPrograms = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPrograms == null) {
        break missingId;
      }

      id = R.id.textDescription;
      MyWellnessTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textDescriptionLabel;
      MyWellnessTextView textDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.textHeader;
      MyWellnessTextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.textNoPrograms;
      MyWellnessTextView textNoPrograms = ViewBindings.findChildViewById(rootView, id);
      if (textNoPrograms == null) {
        break missingId;
      }

      id = R.id.textReadMore;
      MyWellnessTextView textReadMore = ViewBindings.findChildViewById(rootView, id);
      if (textReadMore == null) {
        break missingId;
      }

      // The toolbar id is matched at any depth below the root, not only among its direct children.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewAspirationGradient;
      View viewAspirationGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewAspirationGradient == null) {
        break missingId;
      }

      id = R.id.viewOverlayProgram;
      View viewOverlayProgram = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayProgram == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameters; many share a type (five text
      // views, two plain views), so a swap would compile and bind the wrong widget.
      return new SuggestedProgramsBinding((CoordinatorLayout) rootView, coordinatorLayout,
          imageOverlayAspiration, imageProgram, layoutAppBar, layoutCollapsingToolbar,
          layoutContainerBody, layoutDescription, layoutWizardLoading, nestedScrollView,
          recyclerPrograms, textDescription, textDescriptionLabel, textHeader, textNoPrograms,
          textReadMore, toolbar, viewAspirationGradient, viewOverlayProgram);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
