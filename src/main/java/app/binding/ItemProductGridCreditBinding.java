/*
 * Binds one product grid cell for credit-based products: an image, a title, price and total-credit
 * labels, and two badge texts, one for "only for you" and one for trial, each wrapped in its own
 * frame container. inflate takes the detached-then-add route and returns bind's result; bind
 * checks eight children in field order and throws a NullPointerException carrying the resource
 * name of the first one absent. The fields point at a single inflated view tree, so each inflation
 * needs its own binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorFrameLayout;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class ItemProductGridCreditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The badge text and its frame container are separate fields and separate lookups; a layout
   * lacking either one makes bind throw.
   */
  @NonNull
  public final SolnotorTextView productOnlyForYouTextView;

  @NonNull
  public final SolnotorFrameLayout productOnlyForYouTextViewContainer;

  @NonNull
  public final SolnotorImageView productPurchaseImageView;

  @NonNull
  public final SolnotorTextView productPurchasePriceLabelView;

  @NonNull
  public final SolnotorTextView productPurchaseTitleView;

  @NonNull
  public final SolnotorTextView productPurchaseTotCreditLabelView;

  @NonNull
  public final SolnotorTextView trialTextView;

  @NonNull
  public final SolnotorFrameLayout trialTextViewContainer;

  private ItemProductGridCreditBinding(@NonNull ConstraintLayout rootView,
      @NonNull SolnotorTextView productOnlyForYouTextView,
      @NonNull SolnotorFrameLayout productOnlyForYouTextViewContainer,
      @NonNull SolnotorImageView productPurchaseImageView,
      @NonNull SolnotorTextView productPurchasePriceLabelView,
      @NonNull SolnotorTextView productPurchaseTitleView,
      @NonNull SolnotorTextView productPurchaseTotCreditLabelView,
      @NonNull SolnotorTextView trialTextView,
      @NonNull SolnotorFrameLayout trialTextViewContainer) {
    this.rootView = rootView;
    this.productOnlyForYouTextView = productOnlyForYouTextView;
    this.productOnlyForYouTextViewContainer = productOnlyForYouTextViewContainer;
    this.productPurchaseImageView = productPurchaseImageView;
    this.productPurchasePriceLabelView = productPurchasePriceLabelView;
    this.productPurchaseTitleView = productPurchaseTitleView;
    this.productPurchaseTotCreditLabelView = productPurchaseTotCreditLabelView;
    this.trialTextView = trialTextView;
    this.trialTextViewContainer = trialTextViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductGridCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps it from adding root itself, so the addView below is the
    // only attach and the view is never added twice.
    View root = inflater.inflate(R.layout.item_product_grid_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding is rooted at the inflated view even when that view was added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemProductGridCreditBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // If the trial container were the only missing view, all seven earlier lookups succeed and the
    // message names trialTextViewContainer.
    missingId: {
      id = R.id.productOnlyForYouTextView;
      SolnotorTextView productOnlyForYouTextView = ViewBindings.findChildViewById(rootView, id);
      if (productOnlyForYouTextView == null) {
        break missingId;
      }

      id = R.id.productOnlyForYouTextViewContainer;
      SolnotorFrameLayout productOnlyForYouTextViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (productOnlyForYouTextViewContainer == null) {
        break missingId;
      }

      id = R.id.productPurchaseImageView;
      SolnotorImageView productPurchaseImageView = ViewBindings.findChildViewById(rootView, id);
      if (productPurchaseImageView == null) {
        break missingId;
      }

      id = R.id.productPurchasePriceLabelView;
      SolnotorTextView productPurchasePriceLabelView = ViewBindings.findChildViewById(rootView, id);
      if (productPurchasePriceLabelView == null) {
        break missingId;
      }

      id = R.id.productPurchaseTitleView;
      SolnotorTextView productPurchaseTitleView = ViewBindings.findChildViewById(rootView, id);
      if (productPurchaseTitleView == null) {
        break missingId;
      }

      id = R.id.productPurchaseTotCreditLabelView;
      SolnotorTextView productPurchaseTotCreditLabelView = ViewBindings.findChildViewById(rootView, id);
      if (productPurchaseTotCreditLabelView == null) {
        break missingId;
      }

      id = R.id.trialTextView;
      SolnotorTextView trialTextView = ViewBindings.findChildViewById(rootView, id);
      if (trialTextView == null) {
        break missingId;
      }

      id = R.id.trialTextViewContainer;
      SolnotorFrameLayout trialTextViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (trialTextViewContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after all eight children were
      // found.
      return new ItemProductGridCreditBinding((ConstraintLayout) rootView,
          productOnlyForYouTextView, productOnlyForYouTextViewContainer, productPurchaseImageView,
          productPurchasePriceLabelView, productPurchaseTitleView,
          productPurchaseTotCreditLabelView, trialTextView, trialTextViewContainer);
    }
    // The message gives the id's resource name, so it can be matched directly against the layout
    // file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
