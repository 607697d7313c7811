/*
 * Binds the picture info view, a LinearLayout with an image, header, title, subtitle and round
 * button. inflate creates the layout and passes its root to bind, which looks up the five views by
 * id in order and builds the binding only when all of them are present.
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
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

/**
 * View binding of R.layout.view_picture_info: the views its screen reads, looked up by id.
 */
public final class PictureInfoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MyWellnessTextView header;

  @NonNull
  public final MyWellnessTextView title;

  @NonNull
  public final MyWellnessTextView subtitle;

  @NonNull
  public final RoundButton button;

  private PictureInfoViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull MyWellnessTextView header, @NonNull MyWellnessTextView title, @NonNull MyWellnessTextView subtitle, @NonNull RoundButton button) {
    this.rootView = rootView;
    this.image = image;
    this.header = header;
    this.title = title;
    this.subtitle = subtitle;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form with no parent and no attaching, so the root gets no layout params from a
    // parent, and the caller adds the view where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureInfoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, only supplies layout params; when attachToParent is true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.view_picture_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  @NonNull
  public static PictureInfoViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go image, header, title, subtitle, button. The first null breaks out and leaves its
    // id in id, so the later views are never searched.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.header;
      MyWellnessTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.title;
      MyWellnessTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MyWellnessTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.button;
      RoundButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is of another
      // type.
      return new PictureInfoViewBinding((LinearLayout) rootView, image, header, title, subtitle, button);
    }
    // getResourceName gives the id's full name in package:type/entry form, so the message points
    // at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
