/*
 * Wraps the scan layout in typed final fields: a RelativeLayout root holding two ImageButtons,
 * three SolnotorImageViews, five SolnotorTextViews and a FrameLayout container. inflate always
 * goes through bind. bind accepts only a root in which all eleven ids are present, and checks them
 * in field declaration order. A missing view ends bind with a NullPointerException whose message
 * is the full resource name of the first missing id; a view of the wrong class under an id fails
 * with ClassCastException instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityScanNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton bluetooth;

  @NonNull
  public final SolnotorTextView btWarning;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final SolnotorImageView flash;

  @NonNull
  public final SolnotorImageView info;

  @NonNull
  public final SolnotorImageView scanImg;

  @NonNull
  public final SolnotorTextView scanManually;

  /**
   * Declared as FrameLayout, so the view under scan_qr_container must be a FrameLayout or a
   * subclass for bind to succeed. bind hands it over as found.
   */
  @NonNull
  public final FrameLayout scanQrContainer;

  @NonNull
  public final SolnotorTextView scanTextMiddle;

  @NonNull
  public final SolnotorTextView scanTextUp;

  @NonNull
  public final SolnotorTextView scanactivityInstructionsTextview;

  /**
   * Arguments match by position only. Five are SolnotorTextView, three are SolnotorImageView and
   * two are ImageButton, so swaps within a type compile but bind the wrong views.
   */
  private ActivityScanNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton bluetooth, @NonNull SolnotorTextView btWarning,
      @NonNull ImageButton close, @NonNull SolnotorImageView flash,
      @NonNull SolnotorImageView info, @NonNull SolnotorImageView scanImg,
      @NonNull SolnotorTextView scanManually, @NonNull FrameLayout scanQrContainer,
      @NonNull SolnotorTextView scanTextMiddle, @NonNull SolnotorTextView scanTextUp,
      @NonNull SolnotorTextView scanactivityInstructionsTextview) {
    this.rootView = rootView;
    this.bluetooth = bluetooth;
    this.btWarning = btWarning;
    this.close = close;
    this.flash = flash;
    this.info = info;
    this.scanImg = scanImg;
    this.scanManually = scanManually;
    this.scanQrContainer = scanQrContainer;
    this.scanTextMiddle = scanTextMiddle;
    this.scanTextUp = scanTextUp;
    this.scanactivityInstructionsTextview = scanactivityInstructionsTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Covariant override of ViewBinding.getRoot that returns the root typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityScanNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not resolved against any container
    // and nothing is attached. The result still goes through the full bind check.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, not the parent.
    // This matters because bind searches below the view it receives.
    View root = inflater.inflate(R.layout.activity_scan_new, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanNewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the shared error path. Only a run with every
    // view found reaches the return inside.
    missingId: {
      id = R.id.bluetooth;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. The root itself is never matched.
      ImageButton bluetooth = ViewBindings.findChildViewById(rootView, id);
      if (bluetooth == null) {
        break missingId;
      }

      id = R.id.bt_warning;
      SolnotorTextView btWarning = ViewBindings.findChildViewById(rootView, id);
      if (btWarning == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.flash;
      SolnotorImageView flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.info;
      SolnotorImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.scan_img;
      SolnotorImageView scanImg = ViewBindings.findChildViewById(rootView, id);
      if (scanImg == null) {
        break missingId;
      }

      id = R.id.scan_manually;
      SolnotorTextView scanManually = ViewBindings.findChildViewById(rootView, id);
      if (scanManually == null) {
        break missingId;
      }

      id = R.id.scan_qr_container;
      FrameLayout scanQrContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanQrContainer == null) {
        break missingId;
      }

      id = R.id.scan_text_middle;
      SolnotorTextView scanTextMiddle = ViewBindings.findChildViewById(rootView, id);
      if (scanTextMiddle == null) {
        break missingId;
      }

      id = R.id.scan_text_up;
      SolnotorTextView scanTextUp = ViewBindings.findChildViewById(rootView, id);
      if (scanTextUp == null) {
        break missingId;
      }

      // Final lookup. For example, if all ten earlier views exist but this one is absent, id holds
      // R.id.scanactivity_instructions_textview when the block is left, and the exception names
      // it.
      id = R.id.scanactivity_instructions_textview;
      SolnotorTextView scanactivityInstructionsTextview = ViewBindings.findChildViewById(rootView, id);
      if (scanactivityInstructionsTextview == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout root and is reached only after all eleven lookups
      // succeed.
      return new ActivityScanNewBinding((RelativeLayout) rootView, bluetooth, btWarning, close,
          flash, info, scanImg, scanManually, scanQrContainer, scanTextMiddle, scanTextUp,
          scanactivityInstructionsTextview);
    }
    // Converts the id left by the failing lookup into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
