/*
 * Wraps a view tree the caller has already built and gives typed references to a fraction bar, its
 * container and three labels, each checked once when bind runs. bind looks up the children by id
 * in a fixed order. It stops at the first one that is absent and reports that id's resource name;
 * otherwise it builds the holder. Every field is final and only the private constructor sets them,
 * so the static bind is the only way to get an instance.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorFrameLayout;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/**
 * There is no inflate here. Callers supply a view whose root is a SolnotorLinearLayout.
 */
public final class CreditUsedStepBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object the caller passed to bind.
   */
  private final SolnotorLinearLayout rootView;

  /**
   * The same object as rootView, because bind fills both from the view it was given.
   */
  public final SolnotorLinearLayout contentView;

  public final SolnotorLinearLayout barContainer;

  public final SolnotorFrameLayout barView;

  public final SolnotorTextView secondaryLabel;

  public final SolnotorTextView totalFractionLabel;

  public final SolnotorTextView usedStepLabel;

  private CreditUsedStepBinding(SolnotorLinearLayout rootView, SolnotorLinearLayout contentView,
      SolnotorLinearLayout barContainer, SolnotorFrameLayout barView,
      SolnotorTextView secondaryLabel, SolnotorTextView totalFractionLabel,
      SolnotorTextView usedStepLabel) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.barContainer = barContainer;
    this.barView = barView;
    this.secondaryLabel = secondaryLabel;
    this.totalFractionLabel = totalFractionLabel;
    this.usedStepLabel = usedStepLabel;
  }

  @Override
  public SolnotorLinearLayout getRoot() {
    return rootView;
  }

  public static CreditUsedStepBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup break out while id still holds the last id tried,
    // so the code after the block can name that id.
    missingId: {
      // The root itself serves as the content view, so there is no lookup here. A root of another
      // type throws ClassCastException before any id is checked.
      SolnotorLinearLayout contentView = (SolnotorLinearLayout) rootView;

      // The order of the checks decides which id the message names. If the bar view and the
      // used-step label are both absent, the message names the bar view, because it is checked
      // first.
      id = R.id.creditUsedStepFractionBarContainerView;
      SolnotorLinearLayout barContainer = ViewBindings.findChildViewById(rootView, id);
      if (barContainer == null) {
        break missingId;
      }

      id = R.id.creditUsedStepFractionBarView;
      SolnotorFrameLayout barView = ViewBindings.findChildViewById(rootView, id);
      if (barView == null) {
        break missingId;
      }

      id = R.id.creditUsedStepFractionSecondaryLabelView;
      SolnotorTextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      id = R.id.alsalorCheckCreditStepTotFractionLabelView;
      SolnotorTextView totalFractionLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalFractionLabel == null) {
        break missingId;
      }

      id = R.id.alsalorCheckCreditUsedStepLabelView;
      SolnotorTextView usedStepLabel = ViewBindings.findChildViewById(rootView, id);
      if (usedStepLabel == null) {
        break missingId;
      }

      // rootView is cast a second time here, so getRoot and contentView return the same object.
      return new CreditUsedStepBinding((SolnotorLinearLayout) rootView, contentView, barContainer,
          barView, secondaryLabel, totalFractionLabel, usedStepLabel);
    }
    // Reached only after a break. getResourceName turns the int id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
