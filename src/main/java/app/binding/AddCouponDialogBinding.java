/*
 * Holds typed references to the views of the add-coupon dialog layout: a ConstraintLayout root
 * with a button, a promo code text field inside its input layout, and a title. inflate builds the
 * view tree unattached and hands it to bind, which looks up each child by id and throws a
 * NullPointerException naming the first id it cannot find. The binding keeps no state beyond these
 * view references and adds no listeners.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorButton;

public final class AddCouponDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SolnotorButton addCouponButton;

  @NonNull
  public final TextInputEditText promoCodeInput;

  @NonNull
  public final TextInputLayout promoCodeLayout;

  @NonNull
  public final TextView titleText;

  private AddCouponDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SolnotorButton addCouponButton, @NonNull TextInputEditText promoCodeInput,
      @NonNull TextInputLayout promoCodeLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.addCouponButton = addCouponButton;
    this.promoCodeInput = promoCodeInput;
    this.promoCodeLayout = promoCodeLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCouponDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView lets the root take layout params from
    // the parent while the method still returns the layout root, not the parent. When
    // attachToParent is true, parent must not be null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_add_coupon_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCouponDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order, so if both the button and the title were absent the error would
    // name btnAddCoupon, the first id tried.
    missingId: {
      id = R.id.btnAddCoupon;
      SolnotorButton addCouponButton = ViewBindings.findChildViewById(rootView, id);
      if (addCouponButton == null) {
        break missingId;
      }

      id = R.id.inputEditTextPromoCode;
      TextInputEditText promoCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeInput == null) {
        break missingId;
      }

      id = R.id.inputLayoutPromoCode;
      TextInputLayout promoCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeLayout == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here with a ClassCastException instead of the missing-view error.
      return new AddCouponDialogBinding((ConstraintLayout) rootView, addCouponButton,
          promoCodeInput, promoCodeLayout, titleText);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable id name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
