/*
 * Binds one credit-spent row. inflate builds the item layout and bind finds the date, facility
 * name and name labels, which the row's owner then fills in. The three lookups run in a fixed
 * order and stop at the first view that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class CreditSpentItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SolnotorTextView dateLabelView;

  @NonNull
  public final SolnotorTextView facilityNameView;

  @NonNull
  public final SolnotorTextView nameLabelView;

  private CreditSpentItemBinding(@NonNull LinearLayout rootView,
                                 @NonNull SolnotorTextView dateLabelView,
                                 @NonNull SolnotorTextView facilityNameView,
                                 @NonNull SolnotorTextView nameLabelView) {
    this.rootView = rootView;
    this.dateLabelView = dateLabelView;
    this.facilityNameView = facilityNameView;
    this.nameLabelView = nameLabelView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditSpentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout parameters from it. A null
    // parent is accepted as long as attachToParent is false, because addView is then never called.
    View root = inflater.inflate(R.layout.item_credit_spent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditSpentItemBinding bind(@NonNull View rootView) {
    int id;
    // If any of the three labels is missing, control breaks out of this block, and id names the
    // first one not found.
    missingId: {
      id = R.id.creditSpentDateLabelView;
      SolnotorTextView dateLabelView = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateLabelView == null) {
        break missingId;
      }

      id = R.id.creditSpentFacilityNameView;
      SolnotorTextView facilityNameView = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (facilityNameView == null) {
        break missingId;
      }

      id = R.id.creditSpentNameLabelView;
      SolnotorTextView nameLabelView = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameLabelView == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root throws ClassCastException here, after all
      // three children were found.
      return new CreditSpentItemBinding((LinearLayout) rootView, dateLabelView, facilityNameView,
          nameLabelView);
    }
    // Reached only when a lookup broke out. The numeric id becomes a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
