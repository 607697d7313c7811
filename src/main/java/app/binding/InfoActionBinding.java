/*
 * Wraps the info-action layout. inflate builds it, and bind collects the image, title, content
 * text and dismiss icon so callers can fill them in and attach listeners. The lookups run in the
 * order cell_image, content, dismiss, title. The first one missing ends binding with an exception
 * that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.AspectRatioImageView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class InfoActionBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AspectRatioImageView cellImage;

  @NonNull
  public final SolnotorTextView contentText;

  @NonNull
  public final ImageView dismissIcon;

  @NonNull
  public final SolnotorTextView titleText;

  private InfoActionBinding(@NonNull RelativeLayout rootView,
                            @NonNull AspectRatioImageView cellImage,
                            @NonNull SolnotorTextView contentText, @NonNull ImageView dismissIcon,
                            @NonNull SolnotorTextView titleText) {
    this.rootView = rootView;
    this.cellImage = cellImage;
    this.contentText = contentText;
    this.dismissIcon = dismissIcon;
    this.titleText = titleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching off and adding the root by hand keeps the value passed to bind as
    // the layout's own root. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_info_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoActionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup being tried, so a break leaves it pointing at the
    // missing view.
    missingId: {
      id = R.id.cell_image;
      AspectRatioImageView cellImage = (AspectRatioImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cellImage == null) {
        break missingId;
      }

      id = R.id.content;
      SolnotorTextView contentText = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.dismiss;
      // The dismiss control is bound as a plain ImageView, not as a themed widget.
      ImageView dismissIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dismissIcon == null) {
        break missingId;
      }

      id = R.id.title;
      SolnotorTextView titleText = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Another root type throws ClassCastException only after
      // all four children were found.
      return new InfoActionBinding((RelativeLayout) rootView, cellImage, contentText, dismissIcon,
          titleText);
    }
    // Only a break reaches this point. The id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
