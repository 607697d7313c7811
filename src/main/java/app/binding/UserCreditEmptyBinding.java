/*
 * Binds the empty state of a user credit list: a button, an image and a label under a linear
 * layout root. inflate requires the caller to choose a parent and whether to attach. The root is
 * always inflated detached and passed to bind. bind requires all three children and reports the
 * first absent id through a NullPointerException.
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
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class UserCreditEmptyBinding implements ViewBinding {
  @NonNull
  private final SolnotorLinearLayout rootView;

  @NonNull
  public final SolnotorButton creditEmptyButton;

  @NonNull
  public final SolnotorImageView creditEmptyImage;

  @NonNull
  public final SolnotorTextView creditEmptyLabel;

  private UserCreditEmptyBinding(@NonNull final SolnotorLinearLayout rootView,
      @NonNull final SolnotorButton creditEmptyButton, @NonNull final SolnotorImageView creditEmptyImage,
      @NonNull final SolnotorTextView creditEmptyLabel) {
    this.rootView = rootView;
    this.creditEmptyButton = creditEmptyButton;
    this.creditEmptyImage = creditEmptyImage;
    this.creditEmptyLabel = creditEmptyLabel;
  }

  @Override
  @NonNull
  public SolnotorLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCreditEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation lets the parent supply layout params while the attachment stays under the
    // caller's control. A non-null parent is needed when attachToParent is true.
    final View root = inflater.inflate(R.layout.part_view_user_credit_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCreditEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when a null result breaks out, the code after the block knows
    // which view was absent.
    missingId: {
      id = R.id.btnCreditEmptyView;
      final SolnotorButton creditEmptyButton = ViewBindings.findChildViewById(rootView, id);
      if (creditEmptyButton == null) {
        break missingId;
      }

      id = R.id.creditEmptyImageView;
      final SolnotorImageView creditEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (creditEmptyImage == null) {
        break missingId;
      }

      id = R.id.creditEmptyLabelView;
      final SolnotorTextView creditEmptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditEmptyLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a SolnotorLinearLayout.
      return new UserCreditEmptyBinding((SolnotorLinearLayout) rootView, creditEmptyButton,
          creditEmptyImage, creditEmptyLabel);
    }
    // getResourceName gives the package:type/entry form. For example, a missing
    // creditEmptyLabelView produces a message ending in ":id/creditEmptyLabelView".
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
