/*
 * Inflates activity_discover, or wraps a tree the caller supplies, and exposes two images, two
 * text views, a toolbar and the root. Both inflate forms end in bind. bind finds each child by id
 * in a fixed order, stops at the first one that is absent and throws NullPointerException naming
 * it. The one-argument inflate passes a null parent and does not attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public final class DiscoverBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView backgroundImage;

  public final ImageView image;

  public final RelativeLayout contentView;

  public final MyWellnessTextView descriptionView;

  public final MyWellnessTextView titleView;

  public final Toolbar toolbar;

  private DiscoverBinding(RelativeLayout rootView, ImageView backgroundImage, ImageView image,
      RelativeLayout contentView, MyWellnessTextView descriptionView,
      MyWellnessTextView titleView, Toolbar toolbar) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.image = image;
    this.contentView = contentView;
    this.descriptionView = descriptionView;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DiscoverBinding inflate(LayoutInflater inflater) {
    // With a null parent, the inflater creates no parent-based layout parameters for the root.
    return inflate(inflater, null, false);
  }

  public static DiscoverBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates without attaching and adds the view afterwards. This way bind gets the
    // layout root, whereas an attaching inflate returns the parent.
    View root = inflater.inflate(R.layout.activity_discover, parent, false);
    if (attachToParent) {
      // Passing a null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DiscoverBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.backgroundDiscover;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.imageDiscover;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root serves as contentView. The cast sits between lookups, so a root that is not a
      // RelativeLayout throws ClassCastException only after both images have been found.
      RelativeLayout contentView = (RelativeLayout) rootView;

      id = R.id.textDescriptionDiscover;
      MyWellnessTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.textTitleDiscover;
      MyWellnessTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbarDiscover;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again, so getRoot and contentView refer to the same object.
      return new DiscoverBinding((RelativeLayout) rootView, backgroundImage, image, contentView,
          descriptionView, titleView, toolbar);
    }
    // id still holds the lookup that failed, so the message names that id and not a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
