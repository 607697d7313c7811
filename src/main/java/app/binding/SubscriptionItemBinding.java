/*
 * Inflates or wraps the active-subscription item layout and exposes its root and five child views.
 * inflate ends in bind, which looks the children up by id in a fixed order. If any lookup fails,
 * bind throws a NullPointerException carrying the resource name of the first id not found;
 * otherwise it returns a binding that holds all five views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/**
 * Binding for an active subscription item with an issue icon, subscription image, name and
 * time and unit limit labels.
 */
public final class SubscriptionItemBinding implements ViewBinding {

    private final SolnotorLinearLayout rootView;

    public final ImageView iconView;

    public final SolnotorImageView subscriptionImage;

    public final SolnotorTextView nameView;

    public final SolnotorTextView timeLimitLabelView;

    public final SolnotorTextView unitLimitLabelView;

    private SubscriptionItemBinding(SolnotorLinearLayout rootView, ImageView iconView, SolnotorImageView subscriptionImage, SolnotorTextView nameView, SolnotorTextView timeLimitLabelView, SolnotorTextView unitLimitLabelView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.subscriptionImage = subscriptionImage;
        this.nameView = nameView;
        this.timeLimitLabelView = timeLimitLabelView;
        this.unitLimitLabelView = unitLimitLabelView;
    }

    public SolnotorLinearLayout getRoot() {
        return rootView;
    }

    public static SubscriptionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; addView below attaches when attachToParent
        // is true, and in that case the parent must not be null.
        View root = inflater.inflate(R.layout.item_subscription_active, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return SubscriptionItemBinding.bind(root);
    }

    public static SubscriptionItemBinding bind(View rootView) {
        int id;
        // Each lookup that returns null breaks out of this labeled block with id still set to the
        // missing view's id.
        missingId:
        {
            // Lookup order decides which id is reported when several views are missing: if both
            // the issue icon and the name view are absent, the message names issueIconView.
            id = R.id.issueIconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.subscriptionImage;
            SolnotorImageView subscriptionImage = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionImage == null) {
                break missingId;
            }

            id = R.id.subscriptionNameView;
            SolnotorTextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.subscriptionTimeLimitLabelView;
            SolnotorTextView timeLimitLabelView = ViewBindings.findChildViewById(rootView, id);
            if (timeLimitLabelView == null) {
                break missingId;
            }

            id = R.id.subscriptionUnitLimitLabelView;
            SolnotorTextView unitLimitLabelView = ViewBindings.findChildViewById(rootView, id);
            if (unitLimitLabelView == null) {
                break missingId;
            }

            // The layout's root must be a SolnotorLinearLayout, or this cast throws.
            return new SubscriptionItemBinding((SolnotorLinearLayout) rootView, iconView, subscriptionImage, nameView, timeLimitLabelView, unitLimitLabelView);
        }
        // getResourceName turns the numeric id into its resource name, so the message shows the
        // name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
