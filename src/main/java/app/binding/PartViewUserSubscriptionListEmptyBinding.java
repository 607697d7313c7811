/*
 * Binds the part_view_user_subscription_list_empty layout, whose root is a SolnotorLinearLayout,
 * to a button, an image and a text label. inflate builds the hierarchy and hands its root to bind,
 * which requires all three ids in order and throws naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class PartViewUserSubscriptionListEmptyBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Named button here but bound from R.id.btnActionSubmitView, so searching the layout for that
     * id finds it.
     */
    @NonNull
    public final SolnotorButton button;

    /**
     * Its id matches the field name exactly, as does productBuyLabel's.
     */
    @NonNull
    public final SolnotorImageView productBuyImage;

    @NonNull
    public final SolnotorTextView productBuyLabel;

    private PartViewUserSubscriptionListEmptyBinding(@NonNull SolnotorLinearLayout rootView,
            @NonNull SolnotorButton button, @NonNull SolnotorImageView productBuyImage,
            @NonNull SolnotorTextView productBuyLabel) {
        this.rootView = rootView;
        this.button = button;
        this.productBuyImage = productBuyImage;
        this.productBuyLabel = productBuyLabel;
    }

    @Override
    @NonNull
    public SolnotorLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    private final SolnotorLinearLayout rootView;

    @NonNull
    public static PartViewUserSubscriptionListEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the view returned is this layout's root, which bind needs;
        // attaching is then done by hand and requires a non-null parent.
        View root = inflater.inflate(R.layout.part_view_user_subscription_list_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run button, image, label; each found view is cast to its field type, so a same-id
     * view of another class throws ClassCastException.
     */
    @NonNull
    public static PartViewUserSubscriptionListEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnActionSubmitView;
            SolnotorButton button = (SolnotorButton) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.productBuyImage;
            SolnotorImageView productBuyImage = (SolnotorImageView) ViewBindings.findChildViewById(rootView, id);
            if (productBuyImage == null) {
                break missingId;
            }

            id = R.id.productBuyLabel;
            SolnotorTextView productBuyLabel = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (productBuyLabel == null) {
                break missingId;
            }

            // Reached only once all three views exist; rootView must be a SolnotorLinearLayout for
            // this cast to succeed.
            return new PartViewUserSubscriptionListEmptyBinding((SolnotorLinearLayout) rootView,
                    button, productBuyImage, productBuyLabel);
        }
        // id still holds the failed lookup, for example R.id.productBuyImage when that is the
        // first absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
