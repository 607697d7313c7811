/*
 * Wraps a layout whose only named view is its LinearLayout root, so both root and getRoot return
 * that same view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class RootLinearBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  private RootLinearBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootLinearBinding bind(@NonNull View rootView) {
    // Rejects a null argument with a message naming the parameter, before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no children to look up; the root is cast once and used for both fields, and a root
    // that is not a LinearLayout throws ClassCastException.
    LinearLayout root = (LinearLayout) rootView;
    return new RootLinearBinding((LinearLayout) rootView, root);
  }
}
