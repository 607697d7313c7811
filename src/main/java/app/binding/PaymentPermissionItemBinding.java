/*
 * Inflates or wraps the payment permission item layout and exposes its LinearLayout root and its
 * one label view. inflate always goes through bind, and bind throws a NullPointerException naming
 * the label's id when the layout lacks that view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/*
    Binding for a payment permission item with a single label.
 */
public final class PaymentPermissionItemBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final SolnotorTextView labelView;

    private PaymentPermissionItemBinding(LinearLayout rootView, SolnotorTextView labelView) {
        this.rootView = rootView;
        this.labelView = labelView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PaymentPermissionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout params; attaching happens below and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.view_payment_permission_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return PaymentPermissionItemBinding.bind(root);
    }

    public static PaymentPermissionItemBinding bind(View rootView) {
        int id;
        // A null lookup breaks out of this block with id still set, and the code after the block
        // builds the error message from it.
        missingId:
        {
            id = R.id.productPermissionItemLabel;
            SolnotorTextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            return new PaymentPermissionItemBinding((LinearLayout) rootView, labelView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
