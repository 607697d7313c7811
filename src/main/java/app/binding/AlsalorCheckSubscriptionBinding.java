/*
 * Wraps an already inflated subscription card whose root is a FrameLayout holding an image, a name
 * and two labels. There is no inflate method, so callers inflate the layout themselves and pass
 * its root to bind. bind resolves the four children by id in order and throws a
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class AlsalorCheckSubscriptionBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SolnotorImageView image;

    @NonNull
    public final SolnotorTextView nameView;

    @NonNull
    public final SolnotorTextView renewLabelView;

    @NonNull
    public final SolnotorTextView unitLeftLabelView;

    private AlsalorCheckSubscriptionBinding(@NonNull FrameLayout rootView, @NonNull SolnotorImageView image,
             @NonNull SolnotorTextView nameView,  @NonNull SolnotorTextView renewLabelView,
             @NonNull SolnotorTextView unitLeftLabelView) {
        this.rootView = rootView;
        this.image = image;
        this.nameView = nameView;
        this.renewLabelView = renewLabelView;
        this.unitLeftLabelView = unitLeftLabelView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlsalorCheckSubscriptionBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run image, name, renew label, units-left label. The first one that fails ends
        // the block with id still set to it.
        missingId: {
            id = R.id.alsalorCheckSubscriptionImageView;
            // The generic lookup is unchecked, so a child with this id but a different view class
            // fails here with ClassCastException.
            SolnotorImageView image = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.alsalorCheckSubscriptionNameView;
            SolnotorTextView nameView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.alsalorCheckSubscriptionRenewLabelView;
            SolnotorTextView renewLabelView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (renewLabelView == null) {
                break missingId;
            }

            id = R.id.alsalorCheckSubscriptionUnitLeftLabelView;
            SolnotorTextView unitLeftLabelView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (unitLeftLabelView == null) {
                break missingId;
            }

            // The root passed in must be a FrameLayout, or this cast throws ClassCastException.
            return new AlsalorCheckSubscriptionBinding((FrameLayout) rootView, image, nameView,
                    renewLabelView, unitLeftLabelView);
        }
        // The message uses the resource name, not the number, so a missing name view gives text
        // ending in id/alsalorCheckSubscriptionNameView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
