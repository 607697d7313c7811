/*
 * Holds typed references to the views of the activity_new_version layout. bind looks up the close
 * button, content holder, description and icon under the root, and throws a NullPointerException
 * naming the first ID not found; the inflate overloads inflate the layout and hand it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

/**
 * The instance for `R.layout.activity_new_version`
 */
public final class NewVersionBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Instance of type `com.solnotor.mywellness.sdk.android.core.widget.RoundButton`
   */
  @NonNull
  public final RoundButton closeButton;

  /**
   * Instance of type `android.widget.LinearLayout`
   */
  @NonNull
  public final LinearLayout content;

  /**
   * Instance of type `android.widget.LinearLayout`
   */
  @NonNull
  public final LinearLayout contentHolder;

  /**
   * Instance of type `com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView`
   */
  @NonNull
  public final MyWellnessTextView description;

  /**
   * Instance of type `android.widget.ImageView`
   */
  @NonNull
  public final ImageView icon;

  private NewVersionBinding(@NonNull LinearLayout rootView, @NonNull RoundButton closeButton,
      @NonNull LinearLayout content, @NonNull LinearLayout contentHolder,
      @NonNull MyWellnessTextView description, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.content = content;
    this.contentHolder = contentHolder;
    this.description = description;
    this.icon = icon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in order inside the labelled block, with id holding the ID being searched so the
   * failure path can name it.
   */
  public static NewVersionBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.close;
      RoundButton closeButton = (RoundButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (closeButton == null) {
        break missingId;
      }
      // The content field is the root view itself, so the view must be a LinearLayout; it is
      // passed twice to the constructor, once as rootView and once as content.
      LinearLayout content = (LinearLayout) view;
      // The view with ID content is stored as contentHolder, not as content.
      id = R.id.content;
      LinearLayout contentHolder = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (contentHolder == null) {
        break missingId;
      }
      id = R.id.description;
      MyWellnessTextView description = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.icon;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break missingId;
      }
      return new NewVersionBinding(content, closeButton, content, contentHolder, description, icon);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static NewVersionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified parent view group.
   */
  public static NewVersionBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
      boolean attach) {
    // attachToRoot is false so the inflated root comes back; the parent still shapes its layout
    // parameters, and attach true needs a non-null viewGroup for addView.
    View view = inflater.inflate(R.layout.activity_new_version, viewGroup, false);
    if (attach)
      viewGroup.addView(view);
    return bind(view);
  }
}
