/*
 * Gives typed access to a rating dialog's views: two step labels with their star-rating views, the
 * product and trainer names, the submit and cancel controls, and two container layouts. Only the
 * three-argument inflate exists, so callers always choose a parent and whether to attach to it.
 * Either way the layout is inflated detached and then passed to bind. bind requires all ten
 * children, checks them in declaration order and names the first missing one in a
 * NullPointerException. The constructor only stores views that are already known to be non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.widget.RatingView;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorFrameLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class RatingDialogBinding implements ViewBinding {
  @NonNull
  private final SolnotorFrameLayout rootView;

  /**
   * The cancel control is a text view, not a button, so whatever reacts to cancel must rely on a
   * listener attached to a plain text view.
   */
  @NonNull
  public final SolnotorTextView cancelText;

  @NonNull
  public final SolnotorButton submitButton;

  @NonNull
  public final SolnotorTextView firstStepLabel;

  @NonNull
  public final RatingView firstStepRating;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final LinearLayout performedContainer;

  @NonNull
  public final SolnotorTextView productName;

  @NonNull
  public final SolnotorTextView secondStepLabel;

  @NonNull
  public final RatingView secondStepRating;

  @NonNull
  public final SolnotorTextView trainerName;

  private RatingDialogBinding(@NonNull final SolnotorFrameLayout rootView,
      @NonNull final SolnotorTextView cancelText, @NonNull final SolnotorButton submitButton,
      @NonNull final SolnotorTextView firstStepLabel, @NonNull final RatingView firstStepRating,
      @NonNull final LinearLayout formContainer, @NonNull final LinearLayout performedContainer,
      @NonNull final SolnotorTextView productName,
      @NonNull final SolnotorTextView secondStepLabel, @NonNull final RatingView secondStepRating,
      @NonNull final SolnotorTextView trainerName) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.submitButton = submitButton;
    this.firstStepLabel = firstStepLabel;
    this.firstStepRating = firstStepRating;
    this.formContainer = formContainer;
    this.performedContainer = performedContainer;
    this.productName = productName;
    this.secondStepLabel = secondStepLabel;
    this.secondStepRating = secondStepRating;
    this.trainerName = trainerName;
  }

  @Override
  @NonNull
  public SolnotorFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then calls addView itself, so the layout params come from parent while
    // attachment stays optional. attachToParent being true requires a non-null parent.
    final View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingDialogBinding bind(@NonNull View rootView) {
    int id;
    // All ten lookups share id, and only the most recent one survives the break. Lookups that come
    // after the failing one are never attempted.
    missingId: {
      // Lookups search the root's descendants only, so an id placed on the root frame itself would
      // not satisfy any of these checks.
      id = R.id.btnRatingCancelView;
      final SolnotorTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.btnRatingSubmitView;
      final SolnotorButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.ratingFirstStepLabelView;
      final SolnotorTextView firstStepLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstStepLabel == null) {
        break missingId;
      }

      id = R.id.ratingFirstStepStarsView;
      final RatingView firstStepRating = ViewBindings.findChildViewById(rootView, id);
      if (firstStepRating == null) {
        break missingId;
      }

      // Both containers are plain LinearLayouts with no further type check. findChildViewById's
      // cast succeeds only if the view under this id really has that type.
      id = R.id.ratingFormContainerView;
      final LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.ratingPerformedContainerView;
      final LinearLayout performedContainer = ViewBindings.findChildViewById(rootView, id);
      if (performedContainer == null) {
        break missingId;
      }

      id = R.id.ratingProductNameView;
      final SolnotorTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.ratingSecondStepLabelView;
      final SolnotorTextView secondStepLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondStepLabel == null) {
        break missingId;
      }

      id = R.id.ratingSecondStepStarsView;
      final RatingView secondStepRating = ViewBindings.findChildViewById(rootView, id);
      if (secondStepRating == null) {
        break missingId;
      }

      id = R.id.ratingTrainerNameView;
      final SolnotorTextView trainerName = ViewBindings.findChildViewById(rootView, id);
      if (trainerName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a SolnotorFrameLayout.
      return new RatingDialogBinding((SolnotorFrameLayout) rootView, cancelText, submitButton, firstStepLabel, firstStepRating, formContainer, performedContainer, productName, secondStepLabel, secondStepRating, trainerName);
    }
    // The resource name has the package:type/entry form. For example, if ratingTrainerNameView is
    // the only view absent, all nine earlier lookups pass and the message ends in
    // ":id/ratingTrainerNameView".
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
