/*
 * Binds the movement fragment layout. inflate creates the view tree, and bind looks up five
 * required views by id in a fixed order. The loading view is wrapped in its own
 * LoadingViewBinding, and the root and all five references go to the private constructor. The
 * first view not found stops the lookups, and its resource name is reported in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.v2.features.shared.widget.SolnotorToolbar;

public final class FragmentMyMovementBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SwipeRefreshLayout content;

  /**
   * Holds a binding object for the included loading layout, built from the view found under the
   * pageLoading id, not the view itself.
   */
  @NonNull
  public final LoadingViewBinding pageLoading;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SolnotorToolbar toolbar;

  private FragmentMyMovementBinding(@NonNull LinearLayout rootView_,
      @NonNull LinearLayout container, @NonNull SwipeRefreshLayout content,
      @NonNull LoadingViewBinding pageLoading, @NonNull NestedScrollView scrollView,
      @NonNull SolnotorToolbar toolbar) {
    this.rootView_ = rootView_;
    this.container = container;
    this.content = content;
    this.pageLoading = pageLoading;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentMyMovementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This is the only inflate overload here, so callers always choose the parent and the attach
    // flag. attach true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_movement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyMovementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mymovement_container;
      LinearLayout container = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.mymovement_content;
      SwipeRefreshLayout content = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.pageLoading;
      // Kept as a plain View and only null-checked. The wrapper binding for the included layout is
      // made from it on the next line.
      View pageLoading = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pageLoading == null) {
        break missingId;
      }
      LoadingViewBinding binding_pageLoading = LoadingViewBinding.bind(pageLoading);

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SolnotorToolbar toolbar = (SolnotorToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here. A root of another type throws
      // ClassCastException, and the root has no separate public field.
      return new FragmentMyMovementBinding((LinearLayout) rootView, container, content,
          binding_pageLoading, scrollView, toolbar);
    }
    // id holds the last id assigned, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
