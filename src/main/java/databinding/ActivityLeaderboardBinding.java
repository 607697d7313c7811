/*
 * Binds R.layout.activity_leaderboard's LinearLayout root to its toolbar, list and loading view.
 * The toolbar is wrapped in a nested ToolbarBinding. inflate builds the layout and passes the root
 * to bind. bind looks up each view by id in a fixed order and either returns a binding that holds
 * all of them or throws, naming the first id it did not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.ToolbarBinding;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

/**
 * View binding of R.layout.activity_leaderboard: the views its screen reads, looked up by id.
 */
public final class ActivityLeaderboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Made by ToolbarBinding.bind on the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MyWellnessLoadingView loadingView;

  private ActivityLeaderboardBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull RecyclerView recyclerView, @NonNull MyWellnessLoadingView loadingView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached and then added, because inflating attached would return the
    // parent rather than the layout's root.
    View root = inflater.inflate(R.layout.activity_leaderboard, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  @NonNull
  public static ActivityLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out to the throw below; only a complete lookup reaches the return.
    missingId: {
      // id is set before each lookup, so after a break it holds the id that was not found.
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      MyWellnessLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root has to be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityLeaderboardBinding((LinearLayout) rootView, toolbar, recyclerView, loadingView);
    }
    // Gives a name of the form package:id/entry, such as
    // "com.solnotor.mywellness.mare:id/recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
