/*
 * Binds the row of a payment method item: inflates the item layout and puts its expire label,
 * icon, label and selection icon into final fields. Only the three-argument inflate is offered, so
 * callers always state whether to attach to a parent. bind looks the four ids up in order and
 * throws a NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/**
 * ViewBinding class for 'view_payment_method_item' layout.
 */
public final class PaymentMethodItemBinding implements androidx.viewbinding.ViewBinding {

    // Non-merged Views with IDs
    @NonNull
    public final SolnotorTextView expireLabel;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final SolnotorTextView label;
    @NonNull
    public final ImageView selectionIcon;

    /**
     * bind casts the inflated root to LinearLayout, so the layout's root must be that class or
     * bind throws ClassCastException.
     */
    private final LinearLayout rootView;

    private PaymentMethodItemBinding(LinearLayout rootView, SolnotorTextView expireLabel,
            ImageView icon, SolnotorTextView label, ImageView selectionIcon) {
        this.rootView = rootView;
        this.expireLabel = expireLabel;
        this.icon = icon;
        this.label = label;
        this.selectionIcon = selectionIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's root is returned instead of the parent; attaching
        // is done below.
        View root = inflater.inflate(R.layout.view_payment_method_item, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentMethodItemBinding bind(@NonNull View rootView) {
        // Each failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            // The ids differ from the field names (expireLabel comes from
            // paymentMethodItemExpireLabelView, and so on), so it is the id here that must match
            // the layout.
            id = R.id.paymentMethodItemExpireLabelView;
            SolnotorTextView expireLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (expireLabel == null) {
                break missingId;
            }

            id = R.id.paymentMethodItemIconView;
            ImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.paymentMethodItemLabelView;
            SolnotorTextView label = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.paymentMethodItemSelectionView;
            ImageView selectionIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (selectionIcon == null) {
                break missingId;
            }

            // Two ImageViews and two SolnotorTextViews are passed by position; the order
            // expireLabel, icon, label, selectionIcon must match the constructor, since swapped
            // arguments of the same type would still compile.
            return new PaymentMethodItemBinding((LinearLayout) rootView, expireLabel, icon, label,
                    selectionIcon);
        }
        // Example: if only paymentMethodItemSelectionView is absent, the first three lookups pass
        // and the message ends in id/paymentMethodItemSelectionView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
