/*
 * Inflates fragment_third_parties_lifestyle, or wraps a tree the caller supplies, and exposes the
 * root LinearLayout, a FrameLayout and a RecyclerView. inflate hands the new root to bind. bind
 * casts the root, then looks up the two children in order and throws NullPointerException naming
 * the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.solnotor.mywellness.mare.R;

public final class PartnerAppsBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind fills both from the view it was given.
   */
  public final LinearLayout container;

  public final FrameLayout partnerAppsContainer;

  public final RecyclerView recyclerView;

  private PartnerAppsBinding(LinearLayout rootView, LinearLayout container,
      FrameLayout partnerAppsContainer, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.partnerAppsContainer = partnerAppsContainer;
    this.recyclerView = recyclerView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PartnerAppsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind gets the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_third_parties_lifestyle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PartnerAppsBinding bind(View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException even when
      // both children exist.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.partner_apps_container;
      FrameLayout partnerAppsContainer = ViewBindings.findChildViewById(rootView, id);
      if (partnerAppsContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast a second time, so getRoot and container return the same object.
      return new PartnerAppsBinding((LinearLayout) rootView, container, partnerAppsContainer,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
