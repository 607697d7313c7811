/*
 * Wraps the add-activity screen's view tree in one object that holds a typed reference to each
 * required child, so callers don't repeat findViewById lookups. Both inflate overloads inflate the
 * layout detached, attach it only when asked, and then hand the root to bind. bind looks up every
 * child by its resource id in a fixed order and fails on the first one that is absent. The private
 * constructor only stores the views that bind has already checked for null, and getRoot hands back
 * the same root that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.v2.features.user.activity.add.AddActivityView;

public final class AddActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AddActivityView addDate;

  @NonNull
  public final AddActivityView addDistance;

  @NonNull
  public final AddActivityView addDuration;

  @NonNull
  public final AddActivityView addLocation;

  @NonNull
  public final AddActivityView addTime;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RoundButton addButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Same object as rootView: bind casts the root itself into this field instead of looking up a
   * child, so the root is reachable both through getRoot and under this public name.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MyWellnessTextView title;

  @NonNull
  public final Toolbar toolbar;

  private AddActivityBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final AddActivityView addDate, @NonNull final AddActivityView addDistance,
      @NonNull final AddActivityView addDuration, @NonNull final AddActivityView addLocation,
      @NonNull final AddActivityView addTime, @NonNull final AppBarLayout appBar,
      @NonNull final RoundButton addButton,
      @NonNull final CollapsingToolbarLayout collapsingToolbar,
      @NonNull final CoordinatorLayout coordinator, @NonNull final ImageView backgroundImage,
      @NonNull final LinearLayout addLayout, @NonNull final SwipeRefreshLayout swipeRefresh,
      @NonNull final MyWellnessTextView title, @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.addDate = addDate;
    this.addDistance = addDistance;
    this.addDuration = addDuration;
    this.addLocation = addLocation;
    this.addTime = addTime;
    this.appBar = appBar;
    this.addButton = addButton;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.backgroundImage = backgroundImage;
    this.addLayout = addLayout;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to resolve the root's layout_ attributes
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches afterwards with addView. A given parent still
    // supplies layout params during inflation, and bind always runs on the root view itself, not
    // on a parent. When attachToParent is true, parent must be non-null because addView is called
    // on it.
    final View root = inflater.inflate(R.layout.activity_add_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddActivityBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup in progress. When a lookup returns null, the break
    // leaves the block with id still naming the absent view, and the code after the block reports
    // that id.
    int id;
    missingId: {
      id = R.id.addDate;
      // findChildViewById searches only descendants of a ViewGroup root, so the root's own id
      // never matches. A root that is not a ViewGroup yields null, and bind then fails on the
      // first id.
      final AddActivityView addDate = ViewBindings.findChildViewById(rootView, id);
      if (addDate == null) {
        break missingId;
      }

      id = R.id.addDistance;
      final AddActivityView addDistance = ViewBindings.findChildViewById(rootView, id);
      if (addDistance == null) {
        break missingId;
      }

      id = R.id.addDuration;
      final AddActivityView addDuration = ViewBindings.findChildViewById(rootView, id);
      if (addDuration == null) {
        break missingId;
      }

      id = R.id.addLocation;
      final AddActivityView addLocation = ViewBindings.findChildViewById(rootView, id);
      if (addLocation == null) {
        break missingId;
      }

      id = R.id.addTime;
      final AddActivityView addTime = ViewBindings.findChildViewById(rootView, id);
      if (addTime == null) {
        break missingId;
      }

      id = R.id.appbar;
      final AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.buttonAdd;
      final RoundButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      final CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // No lookup is done here: the root is cast directly. A root of the wrong type throws
      // ClassCastException at this point, before the remaining children are checked, instead of
      // producing the missing-view message.
      final CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.imageBackground;
      final ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.layoutAdd;
      final LinearLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      final SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.textTitle;
      final MyWellnessTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AddActivityBinding((CoordinatorLayout) rootView, addDate, addDistance, addDuration, addLocation, addTime, appBar, addButton, collapsingToolbar, coordinator, backgroundImage, addLayout, swipeRefresh, title, toolbar);
    }
    // getResourceName returns the package:type/entry form. For example, if every lookup up to
    // toolbar succeeded but toolbar was absent, id is R.id.toolbar and the message ends in
    // ":id/toolbar".
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
