/*
 * Holds typed references to the views of the activity_coaches layout: bind looks up the recycler
 * view, swipe-refresh layout and toolbar under the root and fails with a NullPointerException
 * naming the first missing ID, and the inflate overloads inflate the layout and pass it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnotor.mywellness.mare.R;

/**
 * The instance for `R.layout.activity_coaches`
 */
public final class CoachesBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Instance of type `androidx.recyclerview.widget.RecyclerView`
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Instance of type `androidx.swiperefreshlayout.widget.SwipeRefreshLayout`
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Instance of type `app.binding.ToolbarBinding`
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private CoachesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The labelled block runs each lookup in order, leaving id set to the ID being searched; a
   * failed lookup breaks out so the code after the block can report that ID by resource name. The
   * root itself must be a LinearLayout or the final cast throws.
   */
  public static CoachesBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.toolbar;
      View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its own binding is built from the found view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new CoachesBinding((LinearLayout) view, recyclerView, swipeRefresh, binding_toolbar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CoachesBinding inflate(LayoutInflater inflater) {
    // No parent: the layout is inflated without one and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static CoachesBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
      boolean attach) {
    // attachToRoot is false so the layout's own root is returned; the parent, when given, still
    // supplies layout parameters. With attach true, viewGroup must be non-null for addView.
    View view = inflater.inflate(R.layout.activity_coaches, viewGroup, false);
    if (attach)
      viewGroup.addView(view);
    return bind(view);
  }
}
