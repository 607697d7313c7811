/*
 * Wraps the view_current_hr layout in a holder of its root and three child views, built either by
 * inflate or by bind on a tree that is already inflated. inflate always routes through bind, which
 * checks the children in declaration order. A returned instance therefore never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solnotor.mywellness.mare.R;

/**
 * View binding of R.layout.view_current_hr: the views its screen reads, looked up by id.
 */
public final class CurrentHrViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentHr;

  @NonNull
  public final TextView label2;

  @NonNull
  public final RecyclerView mRecyclerView;

  private CurrentHrViewBinding(@NonNull LinearLayout rootView, @NonNull TextView currentHr, @NonNull TextView label2, @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.currentHr = currentHr;
    this.label2 = label2;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching. The root then gets no layout params
   * from a parent, and the attach branch cannot run.
   */
  @NonNull
  public static CurrentHrViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentHrViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_current_hr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  @NonNull
  public static CurrentHrViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.current_hr;
      TextView currentHr = ViewBindings.findChildViewById(rootView, id);
      if (currentHr == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      // Only looked up here. The RecyclerView gets no adapter or layout manager from this class,
      // so the caller must set both before it can show items.
      id = R.id.m_recycler_view;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // All three lookups have succeeded by this point. The cast requires the layout's root to be
      // a LinearLayout, otherwise ClassCastException is thrown here.
      return new CurrentHrViewBinding((LinearLayout) rootView, currentHr, label2, mRecyclerView);
    }
    // If the id had no name in rootView's resources, getResourceName would throw
    // Resources.NotFoundException instead of this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
