/*
 * Binds a product group description cell: a themed LinearLayout root holding one themed text view.
 * inflate inflates the description item layout detached, attaches it only on request, and returns
 * bind's result; bind finds the text view by its id or throws a NullPointerException with that
 * id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class ProductGroupDescriptionBinding implements ViewBinding {
  @NonNull
  private final SolnotorLinearLayout rootView;

  @NonNull
  public final SolnotorTextView descriptionView;

  private ProductGroupDescriptionBinding(@NonNull SolnotorLinearLayout rootView,
      @NonNull SolnotorTextView descriptionView) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
  }

  @Override
  @NonNull
  public SolnotorLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGroupDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout file is the item grid description layout while the looked-up id is
    // productGroupDescriptionView; renaming either in the layout breaks bind.
    View root = inflater.inflate(R.layout.item_product_grid_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGroupDescriptionBinding bind(@NonNull View rootView) {
    int id = R.id.productGroupDescriptionView;
    SolnotorTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
    if (descriptionView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be the themed LinearLayout class; a root of any other class fails this cast
    // with a ClassCastException.
    return new ProductGroupDescriptionBinding((SolnotorLinearLayout) rootView, descriptionView);
  }
}
