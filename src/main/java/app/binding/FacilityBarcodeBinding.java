/*
 * Holds references to the root SolnotorLinearLayout and five child views of the
 * dialog_facility_barcode_image layout. inflate builds the tree and passes its root to bind. bind
 * resolves the children in a fixed order and throws at the first one that is missing. Because
 * instances come only from bind, all fields of a returned binding are non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/**
 * This class holds all view references from the view by avoiding findViewById calls.
 */
public final class FacilityBarcodeBinding implements ViewBinding {
  /** The root view, <code>com.solnotor.sdk.theme.widget.SolnotorLinearLayout</code> */
  private final SolnotorLinearLayout rootLayout;

  /** The view, <code>com.solnotor.sdk.theme.widget.SolnotorTextView</code> */
  public final SolnotorTextView clubNameView;

  /** The view, <code>com.solnotor.sdk.theme.widget.SolnotorTextView</code> */
  public final SolnotorTextView barcodeTitleView;

  /** The view, <code>com.solnotor.sdk.theme.widget.SolnotorImageView</code> */
  public final SolnotorImageView barcodeImageView;

  /** The view, <code>com.solnotor.sdk.theme.widget.SolnotorTextView</code> */
  public final SolnotorTextView barcodeTextView;

  /** The view, <code>com.solnotor.sdk.theme.widget.SolnotorImageView</code> */
  public final SolnotorImageView optionButtonView;

  private FacilityBarcodeBinding(SolnotorLinearLayout rootLayout,
      SolnotorTextView clubNameView, SolnotorTextView barcodeTitleView,
      SolnotorImageView barcodeImageView, SolnotorTextView barcodeTextView,
      SolnotorImageView optionButtonView) {
    this.rootLayout = rootLayout;
    this.clubNameView = clubNameView;
    this.barcodeTitleView = barcodeTitleView;
    this.barcodeImageView = barcodeImageView;
    this.barcodeTextView = barcodeTextView;
    this.optionButtonView = optionButtonView;
  }

  @Override
  public SolnotorLinearLayout getRoot() {
    return rootLayout;
  }

  public static FacilityBarcodeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and
    // keeps the return value the inflated root rather than parent.
    View root = inflater.inflate(R.layout.dialog_facility_barcode_image, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a SolnotorLinearLayout, since the success path casts it.
   */
  public static FacilityBarcodeBinding bind(View rootView) {
    int id;
    // Each failed lookup sets id and leaves the block. The first missing id wins, and the
    // remaining ones are not checked.
    missingId:
    {
      SolnotorTextView clubNameView = ViewBindings.findChildViewById(rootView, R.id.barcodeImageClubNameView);
      if (clubNameView != null) {
        SolnotorTextView barcodeTitleView = ViewBindings.findChildViewById(rootView, R.id.barcodeImageTitleView);
        if (barcodeTitleView != null) {
          SolnotorImageView barcodeImageView = ViewBindings.findChildViewById(rootView, R.id.barcodeImageView);
          if (barcodeImageView != null) {
            SolnotorTextView barcodeTextView = ViewBindings.findChildViewById(rootView, R.id.barcodeTextView);
            if (barcodeTextView != null) {
              SolnotorImageView optionButtonView = ViewBindings.findChildViewById(rootView, R.id.btnBarcodeImageOptView);
              if (optionButtonView != null) {
                return new FacilityBarcodeBinding((SolnotorLinearLayout) rootView, clubNameView, barcodeTitleView, barcodeImageView, barcodeTextView, optionButtonView);
              }
              id = R.id.btnBarcodeImageOptView;
            } else {
              id = R.id.barcodeTextView;
            }
          } else {
            id = R.id.barcodeImageView;
          }
        } else {
          id = R.id.barcodeImageTitleView;
        }
      } else {
        // Example: with barcodeImageClubNameView absent, the exception names that id alone,
        // however many others are also missing.
        id = R.id.barcodeImageClubNameView;
      }
    }
    // Converts the id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
