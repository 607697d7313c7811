/*
 * Binds the facility-type list layout: inflate builds fragment_find_facility_type_list and bind
 * finds an included loading view and a recycler view under the frame root. The loading view is
 * wrapped in its own LoadingViewBinding, so callers reach its children through pageLoading. The
 * first child missing in lookup order is reported by name in a NullPointerException.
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

public final class FacilityTypeListBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Nested binding for the included loading layout, made by LoadingViewBinding.bind from the view
   * found under the pageLoading id.
   */
  public final LoadingViewBinding pageLoading;

  public final RecyclerView recyclerView;

  private FacilityTypeListBinding(FrameLayout rootView, LoadingViewBinding pageLoading,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.pageLoading = pageLoading;
    this.recyclerView = recyclerView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static FacilityTypeListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_find_facility_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FacilityTypeListBinding bind(View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.pageLoading;
      View pageLoading = ViewBindings.findChildViewById(rootView, id);
      if (pageLoading == null) {
        break missingId;
      }
      // The included layout is bound before the recycler view lookup, so this nested bind runs
      // even if recycler_view then turns out to be missing.
      LoadingViewBinding binding_pageLoading = LoadingViewBinding.bind(pageLoading);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FacilityTypeListBinding((FrameLayout) rootView, binding_pageLoading, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
