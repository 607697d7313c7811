/*
 * Wraps the access-code dialog layout. inflate builds the view tree and passes its root to bind.
 * bind looks up seven child views by id and keeps them in final fields, so callers reach the close
 * button, QR image, alert icon, error area and texts without their own lookups. The constructor is
 * private, so an instance comes only from bind, and a view missing from the layout stops binding
 * with an exception that names its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class AccessCodeDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final SolnotorLinearLayout rootView;

  @NonNull
  public final SolnotorImageView closeButton;

  @NonNull
  public final ConstraintLayout errorContainerView;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final ImageView qrCodeView;

  @NonNull
  public final SolnotorTextView accessCodeDescription;

  @NonNull
  public final SolnotorTextView accessCodeTitle;

  @NonNull
  public final SolnotorTextView errorText;

  private AccessCodeDialogBinding(@NonNull SolnotorLinearLayout rootView,
                                  @NonNull SolnotorImageView closeButton,
                                  @NonNull ConstraintLayout errorContainerView,
                                  @NonNull ImageView alertIcon, @NonNull ImageView qrCodeView,
                                  @NonNull SolnotorTextView accessCodeDescription,
                                  @NonNull SolnotorTextView accessCodeTitle,
                                  @NonNull SolnotorTextView errorText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.errorContainerView = errorContainerView;
    this.alertIcon = alertIcon;
    this.qrCodeView = qrCodeView;
    this.accessCodeDescription = accessCodeDescription;
    this.accessCodeTitle = accessCodeTitle;
    this.errorText = errorText;
  }

  @NonNull
  public SolnotorLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attaching turned off even when attaching is asked for, and the
    // root is then added by hand. That way bind always gets the layout's own root and never the
    // parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_third_party_access_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessCodeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. The first null lookup breaks out of the labeled
    // block with id still holding that view's id, so later views are never searched and the
    // message below names the one that is absent.
    missingId: {
      id = R.id.btnCloseView;
      SolnotorImageView closeButton = (SolnotorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.errorContainerView;
      ConstraintLayout errorContainerView = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorContainerView == null) {
        break missingId;
      }

      id = R.id.icQrCodeAlert;
      ImageView alertIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.qrCodeView;
      ImageView qrCodeView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      id = R.id.alsaFenDescription;
      SolnotorTextView accessCodeDescription = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accessCodeDescription == null) {
        break missingId;
      }

      id = R.id.alsaFenTitle;
      SolnotorTextView accessCodeTitle = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accessCodeTitle == null) {
        break missingId;
      }

      id = R.id.txtError;
      SolnotorTextView errorText = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The root must be a SolnotorLinearLayout. Any other root type throws ClassCastException
      // here.
      return new AccessCodeDialogBinding((SolnotorLinearLayout) rootView, closeButton,
          errorContainerView, alertIcon, qrCodeView, accessCodeDescription, accessCodeTitle,
          errorText);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
