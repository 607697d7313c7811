/*
 * Binds the calendar events fragment layout: a RelativeLayout root holding a SolnotorButton, an
 * empty-state RelativeLayout, a RecyclerView, a loading view and a SwipeRefreshLayout. It offers
 * only the three-argument inflate, so callers must always state the parent and whether to attach.
 * bind checks the five ids in field order and throws NullPointerException for the first one that
 * is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCalendarEventsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SolnotorButton buttonRetry;

  @NonNull
  public final RelativeLayout layoutEmptyState;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MyWellnessLoadingView progress;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private and reached only from bind. The two RelativeLayout parameters, root and empty state,
   * are told apart by position alone.
   */
  private FragmentCalendarEventsBinding(@NonNull RelativeLayout rootView,
      @NonNull SolnotorButton buttonRetry, @NonNull RelativeLayout layoutEmptyState,
      @NonNull RecyclerView list, @NonNull MyWellnessLoadingView progress,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.layoutEmptyState = layoutEmptyState;
    this.list = list;
    this.progress = progress;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root that bind expects.
    // parent, when given, only supplies its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_calendar_events, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarEventsBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips the return and leaves id naming the view that was not found.
    missingId: {
      id = R.id.button_retry;
      SolnotorButton buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.layout_empty_state;
      RelativeLayout layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      MyWellnessLoadingView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // If only swipe_refresh is absent, the four views found first are dropped and the message
      // names swipe_refresh.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout. This throws ClassCastException if the layout root has
      // another class.
      return new FragmentCalendarEventsBinding((RelativeLayout) rootView, buttonRetry,
          layoutEmptyState, list, progress, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
