/*
 * Gives typed references to the image screen layout: a photo view and a toolbar section that is
 * itself wrapped by CoachCardBinding. Inflation and binding follow the same path as the other view
 * bindings, and bind throws, naming the id, if either view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.chrisbanes.photoview.PhotoView;
import com.solnotor.mywellness.mare.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class ActivityImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhotoView photoView;

  /**
   * Holds a nested binding, not a Toolbar view; the view found under R.id.toolbar is only that
   * binding's root.
   */
  @NonNull
  public final CoachCardBinding toolbar;

  private ActivityImageBinding(@NonNull LinearLayout rootView, @NonNull PhotoView photoView,
      @NonNull CoachCardBinding toolbar) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so the inflater returns the layout's own root, which bind expects;
    // addView attaches it only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CoachCardBinding bindtoolbar = CoachCardBinding.bind(toolbar);

      // The root is cast to LinearLayout, so the layout's root element must be that class or bind
      // fails with a ClassCastException.
      return new ActivityImageBinding((LinearLayout) rootView, photoView, bindtoolbar);
    }
    // Reached only by a break, with id left at the lookup that returned null, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
