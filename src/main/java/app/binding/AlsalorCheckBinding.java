/*
 * Wraps an already inflated alsalor check block in typed references. Each required child is looked
 * up by id once in bind, which fails fast and names the first one it cannot find. Two of the
 * children are include roots that go to their own bindings, so the nested credit and subscription
 * bindings are built during the same pass. The result is immutable, and getRoot exposes the root.
 */
package app.binding;

import android.view.View;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/**
 * Typed references to the views of an alsalor check block. It offers only bind, so the caller
 * supplies an already inflated view whose root is a SolnotorLinearLayout.
 */
public final class AlsalorCheckBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Returns the view passed to bind, narrowed to SolnotorLinearLayout so callers need no cast.
     */
    @Override
    public SolnotorLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Checks run in the order button, credit block, subscription block, description, title, and
     * the first null stops the chain. For example, if alsalorCheckDescriptionView is absent, id is
     * set to it and the title lookup never runs, although both nested bindings were already built.
     */
    public static AlsalorCheckBinding bind(View view) {
        // Assigned only on a failure branch; the success path returns before id is read.
        int id;
        SolnotorButton btnNextStepView = (SolnotorButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btnNextStepView);
        if (btnNextStepView != null) {
            View creditInfoContainerBlock = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.creditInfoContainerBlock);
            if (creditInfoContainerBlock != null) {
                // Only the include root was checked above. A failure inside the credit block is
                // thrown from AlsalorCheckCreditBinding.bind.
                AlsalorCheckCreditBinding bindCreditInfoContainerBlock = AlsalorCheckCreditBinding.bind(creditInfoContainerBlock);
                View subscriptionInfoContainerBlock = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.subscriptionInfoContainerBlock);
                if (subscriptionInfoContainerBlock != null) {
                    // Likewise, a failure inside the subscription block is thrown from
                    // AlsalorCheckSubscriptionBinding.bind, after the credit block has already
                    // been bound.
                    AlsalorCheckSubscriptionBinding bindSubscriptionInfoContainerBlock = AlsalorCheckSubscriptionBinding.bind(subscriptionInfoContainerBlock);
                    SolnotorTextView alsalorCheckDescriptionView = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.alsalorCheckDescriptionView);
                    if (alsalorCheckDescriptionView != null) {
                        SolnotorTextView alsalorCheckTitleView = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.alsalorCheckTitleView);
                        if (alsalorCheckTitleView != null) {
                            // The root cast comes only after every child was found, so a root of
                            // another class throws ClassCastException here rather than the
                            // missing-view exception.
                            return new AlsalorCheckBinding((SolnotorLinearLayout) view, btnNextStepView, bindCreditInfoContainerBlock, bindSubscriptionInfoContainerBlock, alsalorCheckDescriptionView, alsalorCheckTitleView);
                        }
                        id = R.id.alsalorCheckTitleView;
                    } else {
                        id = R.id.alsalorCheckDescriptionView;
                    }
                } else {
                    id = R.id.subscriptionInfoContainerBlock;
                }
            } else {
                id = R.id.creditInfoContainerBlock;
            }
        } else {
            id = R.id.btnNextStepView;
        }
        // getResourceName turns the recorded numeric id into its package:type/entry name, so the
        // message names the view rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Private, so instances come only from bind after all null checks, and no field is ever null.
     */
    private AlsalorCheckBinding(SolnotorLinearLayout rootView, SolnotorButton btnNextStep, AlsalorCheckCreditBinding creditInfoContainerBlock, AlsalorCheckSubscriptionBinding subscriptionInfoContainerBlock, SolnotorTextView alsalorCheckDescription, SolnotorTextView alsalorCheckTitle) {
        this.rootView = rootView;
        this.btnNextStep = btnNextStep;
        this.creditInfoContainerBlock = creditInfoContainerBlock;
        this.subscriptionInfoContainerBlock = subscriptionInfoContainerBlock;
        this.alsalorCheckDescription = alsalorCheckDescription;
        this.alsalorCheckTitle = alsalorCheckTitle;
    }

    /**
     * Kept private and read through getRoot, the ViewBinding contract method.
     */
    private final SolnotorLinearLayout rootView;

    public final SolnotorButton btnNextStep;

    /**
     * Holds a nested binding, not a view; the credit block's own views are reached through it.
     */
    public final AlsalorCheckCreditBinding creditInfoContainerBlock;

    public final AlsalorCheckSubscriptionBinding subscriptionInfoContainerBlock;

    public final SolnotorTextView alsalorCheckDescription;

    public final SolnotorTextView alsalorCheckTitle;
}
