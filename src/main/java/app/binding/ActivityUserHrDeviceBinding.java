/*
 * Gives typed, final references to the nine named views of the activity_user_hr_device layout.
 * inflate creates the layout and passes its root to bind, which finds each view by id in a fixed
 * order and either builds the instance through the private constructor or throws a
 * NullPointerException naming the first id it could not find. Every view is required, so a layout
 * variant that drops any of them cannot be bound here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.support.view.CircleImageView;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class ActivityUserHrDeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming root to LinearLayout, so that must be the
   * layout's root element type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SolnotorTextView cloud;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView heart;

  @NonNull
  public final SolnotorTextView hrName;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CircleImageView imgUser;

  @NonNull
  public final SolnotorRelativeLayout item;

  @NonNull
  public final MyWellnessLoadingView loading;

  @NonNull
  public final SolnotorImageView removeHr;

  /**
   * Private so that instances only come from bind, after every lookup has returned non-null.
   */
  private ActivityUserHrDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull SolnotorTextView cloud, @NonNull LinearLayout content, @NonNull ImageView heart,
      @NonNull SolnotorTextView hrName, @NonNull ImageView icon, @NonNull CircleImageView imgUser,
      @NonNull SolnotorRelativeLayout item, @NonNull MyWellnessLoadingView loading,
      @NonNull SolnotorImageView removeHr) {
    this.rootView = rootView;
    this.cloud = cloud;
    this.content = content;
    this.heart = heart;
    this.hrName = hrName;
    this.icon = icon;
    this.imgUser = imgUser;
    this.item = item;
    this.loading = loading;
    this.removeHr = removeHr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserHrDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters are generated for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserHrDeviceBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the inflated root rather than the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.activity_user_hr_device, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserHrDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still set to the id that was not found;
    // views are checked in the order listed, so only the first missing one is reported.
    missingId: {
      id = R.id.cloud;
      SolnotorTextView cloud = ViewBindings.findChildViewById(rootView, id);
      if (cloud == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.heart;
      ImageView heart = ViewBindings.findChildViewById(rootView, id);
      if (heart == null) {
        break missingId;
      }

      id = R.id.hrName;
      SolnotorTextView hrName = ViewBindings.findChildViewById(rootView, id);
      if (hrName == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_user;
      // A view found under this id but of another class fails with a ClassCastException at this
      // assignment rather than with the missing-view error.
      CircleImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.item;
      SolnotorRelativeLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.loading;
      MyWellnessLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.removeHr;
      SolnotorImageView removeHr = ViewBindings.findChildViewById(rootView, id);
      if (removeHr == null) {
        break missingId;
      }

      return new ActivityUserHrDeviceBinding((LinearLayout) rootView, cloud, content, heart, hrName,
          icon, imgUser, item, loading, removeHr);
    }
    // For example, if hrName is absent, the lookups for cloud, content and heart succeed, id is
    // left at R.id.hrName, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
