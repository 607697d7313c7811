/*
 * Binds the row info view, a LinearLayout with an image, a title and a content text. inflate
 * creates the layout and bind finds the three views by id, throwing a NullPointerException named
 * after the first missing one, so a returned binding has all three.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

/**
 * View binding of R.layout.view_row_info: the views its screen reads, looked up by id.
 */
public final class RowInfoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MyWellnessTextView title;

  @NonNull
  public final MyWellnessTextView content;

  private RowInfoViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull MyWellnessTextView title, @NonNull MyWellnessTextView content) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInfoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false here and attaches by hand below; with attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.view_row_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  @NonNull
  public static RowInfoViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is image, title, content; id always holds the id currently searched, which is
    // what the throw below reports.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      MyWellnessTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.content;
      MyWellnessTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a LinearLayout.
      return new RowInfoViewBinding((LinearLayout) rootView, image, title, content);
    }
    // Example: a layout lacking only the content view reaches here with id set to R.id.content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
