/*
 * Builds a holder of typed references for the payment result screen, either by inflating
 * activity_payment_result or by wrapping a tree the caller supplies. bind resolves the child views
 * in a fixed order and ends with the toolbar. The toolbar view is handed to ToolbarBinding.bind,
 * which gives that nested layout its own holder. A missing id stops the whole bind with a
 * NullPointerException, so no holder is ever returned partly filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class PaymentResultBinding implements ViewBinding {
  private final SolnotorLinearLayout rootView;

  public final SolnotorButton continueButton;

  public final SolnotorRelativeLayout contentLayout;

  public final SolnotorImageView imageView;

  public final SolnotorTextView infoView;

  public final SolnotorRelativeLayout loadingView;

  public final SolnotorTextView productDisclaimer;

  public final SolnotorTextView productInfo;

  public final ProgressBar progressBar;

  public final SolnotorTextView progressDescView;

  public final SolnotorTextView progressTitleView;

  /**
   * A nested binding for the toolbar. It is built from the view found under the toolbar id, not
   * stored as a direct view reference.
   */
  public final ToolbarBinding toolbarBinding;

  private PaymentResultBinding(SolnotorLinearLayout rootView, SolnotorButton continueButton,
      SolnotorRelativeLayout contentLayout, SolnotorImageView imageView,
      SolnotorTextView infoView, SolnotorRelativeLayout loadingView,
      SolnotorTextView productDisclaimer, SolnotorTextView productInfo, ProgressBar progressBar,
      SolnotorTextView progressDescView, SolnotorTextView progressTitleView,
      ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.infoView = infoView;
    this.loadingView = loadingView;
    this.productDisclaimer = productDisclaimer;
    this.productInfo = productInfo;
    this.progressBar = progressBar;
    this.progressDescView = progressDescView;
    this.progressTitleView = progressTitleView;
    this.toolbarBinding = toolbarBinding;
  }

  public SolnotorLinearLayout getRoot() {
    return rootView;
  }

  public static PaymentResultBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and does not attach, so the root view is returned without a parent.
    return inflate(inflater, null, false);
  }

  public static PaymentResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind gets the layout root; an
    // attaching inflate would return the parent.
    View root = inflater.inflate(R.layout.activity_payment_result, parent, false);
    if (attachToParent) {
      // Passing a null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required id that is not found. Throws
   * ClassCastException if rootView is not a SolnotorLinearLayout.
   */
  public static PaymentResultBinding bind(View rootView) {
    // Holds the last id attempted; the code after the block reads it only when a lookup has
    // failed.
    int id;
    missingId: {
      // The lookup order decides which id the exception names when several are absent. For
      // example, if content and info are both missing, the message names content, because it is
      // checked first.
      id = R.id.btnContinue;
      SolnotorButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.content;
      SolnotorRelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.image;
      SolnotorImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.info;
      SolnotorTextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      SolnotorRelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.productDisclaimer;
      SolnotorTextView productDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (productDisclaimer == null) {
        break missingId;
      }

      id = R.id.productInfo;
      SolnotorTextView productInfo = ViewBindings.findChildViewById(rootView, id);
      if (productInfo == null) {
        break missingId;
      }

      id = R.id.progress;
      // Held as a plain ProgressBar and not a themed widget, so it is typed differently from the
      // other children.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressDesc;
      SolnotorTextView progressDescView = ViewBindings.findChildViewById(rootView, id);
      if (progressDescView == null) {
        break missingId;
      }

      id = R.id.progressTitle;
      SolnotorTextView progressTitleView = ViewBindings.findChildViewById(rootView, id);
      if (progressTitleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because only ToolbarBinding.bind needs it, and that call does its
      // own checks on the toolbar's children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception thrown by ToolbarBinding.bind passes out of this bind unchanged, after all
      // the other children have been found.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      // The root is cast only here, after every lookup has succeeded, so a root of the wrong type
      // shows up only when all the children exist.
      return new PaymentResultBinding((SolnotorLinearLayout) rootView, continueButton,
          contentLayout, imageView, infoView, loadingView, productDisclaimer, productInfo,
          progressBar, progressDescView, progressTitleView, toolbarBinding);
    }
    // Reached only through a break. It turns the failing int id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
