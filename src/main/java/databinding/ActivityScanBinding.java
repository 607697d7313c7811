/*
 * Binds R.layout.activity_scan's FrameLayout root to its content container, scan overlay and back
 * button. inflate creates the layout and passes its root to bind. bind finds the three views by id
 * in that order and throws, naming the first id it cannot find, rather than return a partial
 * binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solnotor.mywellness.mare.R;

/**
 * View binding of R.layout.activity_scan: the views its screen reads, looked up by id.
 */
public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Kept as a plain View, so any view type under R.id.scan_overlay is accepted.
   */
  @NonNull
  public final View scanOverlay;

  @NonNull
  public final ImageView backButton;

  private ActivityScanBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentContainer, @NonNull View scanOverlay, @NonNull ImageView backButton) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.scanOverlay = scanOverlay;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout's root; it is added to the
    // parent afterwards when asked.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and goes to the throw.
    missingId: {
      // Recording the id first lets the throw name whichever lookup failed.
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.scan_overlay;
      View scanOverlay = ViewBindings.findChildViewById(rootView, id);
      if (scanOverlay == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new ActivityScanBinding((FrameLayout) rootView, contentContainer, scanOverlay, backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
