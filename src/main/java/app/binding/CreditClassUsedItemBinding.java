/*
 * Binds the item_credit_class_used row so its date and name labels are reachable as fields.
 * inflate always routes through bind, which requires both labels and a LinearLayout root.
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
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class CreditClassUsedItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SolnotorTextView creditSpentDateLabel;

    @NonNull
    public final SolnotorTextView creditSpentNameLabel;

    private CreditClassUsedItemBinding(@NonNull LinearLayout rootView,
            @NonNull SolnotorTextView creditSpentDateLabel,
            @NonNull SolnotorTextView creditSpentNameLabel) {
        this.rootView = rootView;
        this.creditSpentDateLabel = creditSpentDateLabel;
        this.creditSpentNameLabel = creditSpentNameLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditClassUsedItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated detached and then added by hand; a null parent is allowed only when
        // attachToParent is false, since addView is called on it otherwise.
        View root = inflater.inflate(R.layout.item_credit_class_used, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditClassUsedItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run date label first, then name label; with both missing, the exception names
        // only the date label's id, because id holds the first failure.
        missingId: {
            id = R.id.creditSpentDateLabelView;
            SolnotorTextView creditSpentDateLabel = ViewBindings.findChildViewById(rootView, id);
            if (creditSpentDateLabel == null) {
                break missingId;
            }

            id = R.id.creditSpentNameLabelView;
            SolnotorTextView creditSpentNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (creditSpentNameLabel == null) {
                break missingId;
            }

            // findChildViewById searches only below the root, so the root's own id never satisfies
            // a lookup; the cast needs a LinearLayout root.
            return new CreditClassUsedItemBinding((LinearLayout) rootView, creditSpentDateLabel,
                    creditSpentNameLabel);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
