/*
 * Wraps an already inflated credit-check layout: bind() looks up each required child of the given
 * root by id, casts it to its widget type and passes it with the root to the private constructor.
 * If any child is absent, bind() throws instead of returning a binding. The fields are final and
 * set once, so a binding stays tied to the one view tree given to bind().
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/**
 * Holds the five required views of the credit-check alsalor layout. Only bind() is offered, so
 * the caller inflates the layout and passes its root in.
 */
public final class AlsalorCheckCreditBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Reached only through getRoot(); bind() fills it by casting the passed view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.alsalorCheckCreditImageView. None of the fields share a name with their
   * id; each id starts with alsalorCheckCredit and ends in View, so search by id, not by field
   * name.
   */
  @NonNull
  public final SolnotorImageView alsalorCheckCreditImage;

  @NonNull
  public final SolnotorTextView stepTotFractionLabel;

  @NonNull
  public final SolnotorTextView titleView;

  @NonNull
  public final SolnotorTextView usedStepLabel;

  @NonNull
  public final SolnotorTextView validityLabel;

  private AlsalorCheckCreditBinding(@NonNull ConstraintLayout rootView,
      @NonNull SolnotorImageView alsalorCheckCreditImage,
      @NonNull SolnotorTextView stepTotFractionLabel, @NonNull SolnotorTextView titleView,
      @NonNull SolnotorTextView usedStepLabel, @NonNull SolnotorTextView validityLabel) {
    this.rootView = rootView;
    this.alsalorCheckCreditImage = alsalorCheckCreditImage;
    this.stepTotFractionLabel = stepTotFractionLabel;
    this.titleView = titleView;
    this.usedStepLabel = usedStepLabel;
    this.validityLabel = validityLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlsalorCheckCreditBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was not
    // found. The lookups run in field order, so only the first absent view is reported.
    missingId: {
      id = R.id.alsalorCheckCreditImageView;
      SolnotorImageView alsalorCheckCreditImage = (SolnotorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (alsalorCheckCreditImage == null) {
        break missingId;
      }

      id = R.id.alsalorCheckCreditStepTotFractionLabelView;
      SolnotorTextView stepTotFractionLabel = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stepTotFractionLabel == null) {
        break missingId;
      }

      id = R.id.alsalorCheckCreditTitleView;
      SolnotorTextView titleView = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.alsalorCheckCreditUsedStepLabelView;
      SolnotorTextView usedStepLabel = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (usedStepLabel == null) {
        break missingId;
      }

      id = R.id.alsalorCheckCreditValidityLabelView;
      SolnotorTextView validityLabel = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (validityLabel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new AlsalorCheckCreditBinding((ConstraintLayout) rootView, alsalorCheckCreditImage,
          stepTotFractionLabel, titleView, usedStepLabel, validityLabel);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
