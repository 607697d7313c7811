/*
 * Holds the root FrameLayout of the icon-loading layout and the progress bar inside it. Both
 * inflate overloads lead to the same path: the layout is inflated without attaching, attached by
 * hand when asked, and passed to bind, which looks up the progress bar by id.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solnotor.mywellness.mare.R;

/**
 * View binding of R.layout.view_icon_loading: the views its screen reads, looked up by id.
 */
public final class IconLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar iconLoadingView;

  private IconLoadingBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar iconLoadingView) {
    this.rootView = rootView;
    this.iconLoadingView = iconLoadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than the parent. Attaching happens
    // below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_icon_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  @NonNull
  public static IconLoadingBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of the labelled block to the single throw below. A found view
    // returns from inside the block.
    missingId: {
      id = R.id.icon_loading_view;
      ProgressBar iconLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (iconLoadingView == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a FrameLayout.
      return new IconLoadingBinding((FrameLayout) rootView, iconLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
