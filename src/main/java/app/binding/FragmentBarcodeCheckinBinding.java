/*
 * Binds the barcode check-in fragment layout to its themed frame root, a title text, a description
 * text and a close image. The single inflate overload inflates without attaching, optionally adds
 * the root to the parent, and delegates to bind. bind returns a binding only when all three
 * children exist, and otherwise throws naming the first one missing.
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
import com.solnotor.sdk.theme.widget.SolnotorFrameLayout;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class FragmentBarcodeCheckinBinding implements ViewBinding {
  @NonNull
  private final SolnotorFrameLayout rootView;

  @NonNull
  public final SolnotorTextView barcodeCardDescription;

  @NonNull
  public final SolnotorTextView barcodeCardTitle;

  /**
   * Comes from the view with id btnBarcodeCardCloseView, looked up as an image view rather than a
   * button.
   */
  @NonNull
  public final SolnotorImageView closeButton;

  private FragmentBarcodeCheckinBinding(@NonNull SolnotorFrameLayout rootView,
      @NonNull SolnotorTextView barcodeCardDescription,
      @NonNull SolnotorTextView barcodeCardTitle, @NonNull SolnotorImageView closeButton) {
    this.rootView = rootView;
    this.barcodeCardDescription = barcodeCardDescription;
    this.barcodeCardTitle = barcodeCardTitle;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public SolnotorFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarcodeCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which is what bind expects; the
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_barcode_checkin, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarcodeCheckinBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.barcodeCardDescription;
      SolnotorTextView barcodeCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (barcodeCardDescription == null) {
        break missingId;
      }

      id = R.id.barcodeCardTitle;
      SolnotorTextView barcodeCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (barcodeCardTitle == null) {
        break missingId;
      }

      id = R.id.btnBarcodeCardCloseView;
      SolnotorImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Assumes the layout root is a SolnotorFrameLayout. Any other root type throws
      // ClassCastException.
      return new FragmentBarcodeCheckinBinding((SolnotorFrameLayout) rootView,
          barcodeCardDescription, barcodeCardTitle, closeButton);
    }
    // For example, if only btnBarcodeCardCloseView is missing, both text lookups succeed and the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
