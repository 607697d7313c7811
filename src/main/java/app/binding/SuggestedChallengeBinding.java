/*
 * Inflates item_suggested_chanllenges, or wraps a tree the caller supplies, and holds an image, a
 * countdown timer view and two text views under a relative layout root. inflate always ends in
 * bind. bind checks the four ids in a fixed order and builds the holder only when all of them are
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.ui.CountDownTimerView;
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class SuggestedChallengeBinding implements ViewBinding {
  private final SolnotorRelativeLayout rootView;

  public final ImageView imageView;

  public final CountDownTimerView countDownView;

  public final SolnotorTextView subtitleView;

  public final SolnotorTextView titleView;

  private SuggestedChallengeBinding(SolnotorRelativeLayout rootView, ImageView imageView,
      CountDownTimerView countDownView, SolnotorTextView subtitleView,
      SolnotorTextView titleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.countDownView = countDownView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  public SolnotorRelativeLayout getRoot() {
    return rootView;
  }

  public static SuggestedChallengeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind gets the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.item_suggested_chanllenges, parent, false);
    if (attachToParent) {
      // Passing a null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a SolnotorRelativeLayout. Throws
   * NullPointerException naming the first absent id.
   */
  public static SuggestedChallengeBinding bind(View rootView) {
    int id;
    missingId: {
      // The checks run in the order image, info, subtitle, title. If info and title are both
      // absent, the message names info.
      id = R.id.image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.info;
      // The countdown view is found under the info id. If a view with that id has another type,
      // the assignment throws ClassCastException.
      CountDownTimerView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      SolnotorTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.title;
      SolnotorTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed.
      return new SuggestedChallengeBinding((SolnotorRelativeLayout) rootView, imageView,
          countDownView, subtitleView, titleView);
    }
    // rootView's resources are used only here, to turn the failing int id into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
