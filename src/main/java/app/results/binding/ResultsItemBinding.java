/*
 * Binds a results list item: a relative root with an icon, title and content texts, and a divider.
 * Only bind exists, so the caller provides an already inflated view. The root is exposed both
 * through getRoot and through the rootContainer field.
 */
package app.results.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.results.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public final class ResultsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyWellnessTextView content;

  /**
   * A plain View with no cast, so the divider can be any view class in the layout.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  /**
   * Taken from the root by a cast, not by id, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final MyWellnessTextView title;

  private ResultsItemBinding(@NonNull RelativeLayout rootView, @NonNull MyWellnessTextView content,
      @NonNull View divider, @NonNull ImageView icon, @NonNull RelativeLayout rootContainer,
      @NonNull MyWellnessTextView title) {
    this.rootView = rootView;
    this.content = content;
    this.divider = divider;
    this.icon = icon;
    this.rootContainer = rootContainer;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The order is content, divider, icon, then the root cast, then title. So a root that is not a
   * RelativeLayout is reported as ClassCastException before a missing title is detected.
   */
  @NonNull
  public static ResultsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.content;
      MyWellnessTextView content = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast directly. This throws
      // ClassCastException only after the first three lookups have succeeded.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.title;
      MyWellnessTextView title = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ResultsItemBinding((RelativeLayout) rootView, content, divider, icon,
          rootContainer, title);
    }
    // Turns the id saved before the break into its resource name for the message. For example, the
    // name ends in id/icon when the icon is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
