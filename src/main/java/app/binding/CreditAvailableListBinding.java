/*
 * Binds the horizontal credit list item: inflate builds item_credit_available_horizontal_list and
 * bind looks up its single recycler view, failing with a NullPointerException that names the id if
 * it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.mare.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreditAvailableListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView creditAvailableRecyclerView;

  private CreditAvailableListBinding(FrameLayout rootView,
      RecyclerView creditAvailableRecyclerView) {
    this.rootView = rootView;
    this.creditAvailableRecyclerView = creditAvailableRecyclerView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static CreditAvailableListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the returned view is the layout's own frame root; parent still supplies
    // layout params, is joined only when attachToParent is true, and must then be non-null.
    View root = inflater.inflate(R.layout.item_credit_available_horizontal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CreditAvailableListBinding bind(View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.creditAvailableRecyclerView;
      RecyclerView creditAvailableRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (creditAvailableRecyclerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the lookup succeeds, so a root of another class
      // fails here with ClassCastException.
      return new CreditAvailableListBinding((FrameLayout) rootView, creditAvailableRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
