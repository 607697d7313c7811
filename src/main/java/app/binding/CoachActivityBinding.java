/*
 * Holds typed references to the views of the coach screen layout, built from a view tree that has
 * just been inflated or already exists. inflate loads the layout, adds it to the parent if asked,
 * and passes the root to bind. bind looks up each required child by id, in a fixed order, and
 * stops at the first one it cannot find. The root must be a CoordinatorLayout, because bind casts
 * it. Apart from the optional addView in inflate, the binding only stores the references it was
 * given and never changes the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.support.view.CircleImageView;

public final class CoachActivityBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CircleImageView imageProfile;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final RelativeLayout layoutPrivacy;

  @NonNull
  public final LinearLayout layoutProfileOther;

  @NonNull
  public final MyWellnessTextView textProfileSubtitle;

  @NonNull
  public final MyWellnessTextView textProfileTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private CoachActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CircleImageView imageProfile,
      @NonNull ImageView imageRight, @NonNull RelativeLayout layoutPrivacy,
      @NonNull LinearLayout layoutProfileOther,
      @NonNull MyWellnessTextView textProfileSubtitle,
      @NonNull MyWellnessTextView textProfileTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.imageProfile = imageProfile;
    this.imageRight = imageRight;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutProfileOther = layoutProfileOther;
    this.textProfileSubtitle = textProfileSubtitle;
    this.textProfileTitle = textProfileTitle;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is inflated with no parent to build layout
    // params from and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested, so the inflater returns
    // the layout's own top view rather than the parent; passing the parent still lets the inflater
    // build layout params for that view.
    View root = inflater.inflate(R.layout.activity_coach, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException, so
      // attaching requires a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachActivityBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // Each step assigns id before it searches, so when a break leaves this labeled block, id still
    // holds the id of the view that was not found. No lookups after that miss are run.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches below rootView. The cast assumes the view with this id has this
      // type; a view of another type throws ClassCastException instead of taking the missing-view
      // path.
      AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.imageProfile;
      CircleImageView imageProfile = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.imageRight;
      ImageView imageRight = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.layoutPrivacy;
      RelativeLayout layoutPrivacy = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layoutProfileOther;
      LinearLayout layoutProfileOther = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileOther == null) {
        break missingId;
      }

      id = R.id.textProfileSubtitle;
      MyWellnessTextView textProfileSubtitle = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textProfileSubtitle == null) {
        break missingId;
      }

      id = R.id.textProfileTitle;
      MyWellnessTextView textProfileTitle = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textProfileTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast needs the root itself to be a
      // CoordinatorLayout, otherwise it throws ClassCastException.
      return new CoachActivityBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          imageProfile, imageRight, layoutPrivacy, layoutProfileOther, textProfileSubtitle,
          textProfileTitle, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the exception message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
