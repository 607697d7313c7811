/*
 * Binds the item_credit_available layout, whose root is a ConstraintLayout, to ten typed child
 * views: text labels, two images, a used-credit LinearLayout, and a trial SolnotorFrameLayout with
 * its text. inflate creates the hierarchy and passes its root to bind. bind resolves the ten ids
 * in a fixed order, returns a binding only when all are present, and otherwise throws an exception
 * naming the first missing id. Except for the two containers, each field's id is its name with
 * View appended.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorFrameLayout;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class ItemCreditAvailableBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Bound from R.id.creditAvailableFacilityNameView, the first id bind checks, so it is the one
     * reported when it and any other view are absent.
     */
    @NonNull
    public final SolnotorTextView creditAvailableFacilityName;

    /**
     * Typed as the platform ImageView rather than a SolnotorImageView like productPurchaseImage,
     * so bind's cast accepts any ImageView found under issueIconView.
     */
    @NonNull
    public final ImageView issueIcon;

    @NonNull
    public final SolnotorImageView productPurchaseImage;

    @NonNull
    public final SolnotorTextView alsalorCheckCreditStepTotFractionLabel;

    @NonNull
    public final SolnotorTextView alsalorCheckCreditTitle;

    /**
     * Its id matches the field name exactly, unlike the View-suffixed ids of the labels.
     */
    @NonNull
    public final LinearLayout alsalorCheckCreditUsedContainer;

    @NonNull
    public final SolnotorTextView alsalorCheckCreditUsedStepLabel;

    @NonNull
    public final SolnotorTextView alsalorCheckCreditValidityLabel;

    @NonNull
    public final SolnotorFrameLayout alsalorTrialContainer;

    @NonNull
    public final SolnotorTextView alsalorTrialText;

    /**
     * Private and called only from bind after all ten lookups succeed, so none of these fields can
     * be null.
     */
    private ItemCreditAvailableBinding(@NonNull ConstraintLayout rootView,
            @NonNull SolnotorTextView creditAvailableFacilityName, @NonNull ImageView issueIcon,
            @NonNull SolnotorImageView productPurchaseImage,
            @NonNull SolnotorTextView alsalorCheckCreditStepTotFractionLabel,
            @NonNull SolnotorTextView alsalorCheckCreditTitle,
            @NonNull LinearLayout alsalorCheckCreditUsedContainer,
            @NonNull SolnotorTextView alsalorCheckCreditUsedStepLabel,
            @NonNull SolnotorTextView alsalorCheckCreditValidityLabel,
            @NonNull SolnotorFrameLayout alsalorTrialContainer,
            @NonNull SolnotorTextView alsalorTrialText) {
        this.rootView = rootView;
        this.creditAvailableFacilityName = creditAvailableFacilityName;
        this.issueIcon = issueIcon;
        this.productPurchaseImage = productPurchaseImage;
        this.alsalorCheckCreditStepTotFractionLabel = alsalorCheckCreditStepTotFractionLabel;
        this.alsalorCheckCreditTitle = alsalorCheckCreditTitle;
        this.alsalorCheckCreditUsedContainer = alsalorCheckCreditUsedContainer;
        this.alsalorCheckCreditUsedStepLabel = alsalorCheckCreditUsedStepLabel;
        this.alsalorCheckCreditValidityLabel = alsalorCheckCreditValidityLabel;
        this.alsalorTrialContainer = alsalorTrialContainer;
        this.alsalorTrialText = alsalorTrialText;
    }

    /**
     * Returns the ConstraintLayout root that bind was given, typed more narrowly than the View the
     * interface declares.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static ItemCreditAvailableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the item's own root, which bind
        // casts and searches; the parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.item_credit_available, parent, false);
        // Attachment happens by hand here, so a true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each found view is cast to its field's type, so a view present under the right id but of
     * another class fails with ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public static ItemCreditAvailableBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the throw after it knows which lookup failed.
        int id;
        missingId: {
            id = R.id.creditAvailableFacilityNameView;
            SolnotorTextView creditAvailableFacilityName = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (creditAvailableFacilityName == null) {
                break missingId;
            }

            id = R.id.issueIconView;
            ImageView issueIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (issueIcon == null) {
                break missingId;
            }

            id = R.id.productPurchaseImageView;
            SolnotorImageView productPurchaseImage = (SolnotorImageView) ViewBindings.findChildViewById(rootView, id);
            if (productPurchaseImage == null) {
                break missingId;
            }

            id = R.id.alsalorCheckCreditStepTotFractionLabelView;
            SolnotorTextView alsalorCheckCreditStepTotFractionLabel = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (alsalorCheckCreditStepTotFractionLabel == null) {
                break missingId;
            }

            id = R.id.alsalorCheckCreditTitleView;
            SolnotorTextView alsalorCheckCreditTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (alsalorCheckCreditTitle == null) {
                break missingId;
            }

            id = R.id.alsalorCheckCreditUsedContainer;
            LinearLayout alsalorCheckCreditUsedContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (alsalorCheckCreditUsedContainer == null) {
                break missingId;
            }

            id = R.id.alsalorCheckCreditUsedStepLabelView;
            SolnotorTextView alsalorCheckCreditUsedStepLabel = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (alsalorCheckCreditUsedStepLabel == null) {
                break missingId;
            }

            id = R.id.alsalorCheckCreditValidityLabelView;
            SolnotorTextView alsalorCheckCreditValidityLabel = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (alsalorCheckCreditValidityLabel == null) {
                break missingId;
            }

            id = R.id.alsalorTrialContainer;
            SolnotorFrameLayout alsalorTrialContainer = (SolnotorFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (alsalorTrialContainer == null) {
                break missingId;
            }

            id = R.id.alsalorTrialTextView;
            SolnotorTextView alsalorTrialText = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (alsalorTrialText == null) {
                break missingId;
            }

            // All ten views were found. rootView must be a ConstraintLayout, and the arguments
            // must follow the constructor's order, since several parameters share the
            // SolnotorTextView type.
            return new ItemCreditAvailableBinding((ConstraintLayout) rootView,
                    creditAvailableFacilityName, issueIcon, productPurchaseImage,
                    alsalorCheckCreditStepTotFractionLabel, alsalorCheckCreditTitle,
                    alsalorCheckCreditUsedContainer, alsalorCheckCreditUsedStepLabel,
                    alsalorCheckCreditValidityLabel, alsalorTrialContainer, alsalorTrialText);
        }
        // Example: without alsalorTrialTextView every earlier lookup passes, id ends up as
        // R.id.alsalorTrialTextView, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
