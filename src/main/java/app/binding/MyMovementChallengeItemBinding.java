/*
 * Gives a challenge list item typed access to its image, position badge and title and subtitle
 * text. The single inflate loads the item layout with an optional parent and hands the new root to
 * bind. bind finds six children by id in field order, then builds the holder or throws, naming the
 * first missing id. There is no one-argument inflate, so callers always state the parent and
 * whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyMovementChallengeItemBinding implements ViewBinding {
    @NonNull
    private final SolnotorRelativeLayout rootView;

    @NonNull
    public final ImageView image;

    /**
     * posContainer is a plain RelativeLayout while the icon and value views use themed types, so
     * each lookup casts to a different class.
     */
    @NonNull
    public final RelativeLayout posContainer;

    @NonNull
    public final SolnotorImageView positionIcon;

    @NonNull
    public final SolnotorTextView positionValue;

    @NonNull
    public final SolnotorTextView subtitle;

    @NonNull
    public final SolnotorTextView title;

    /**
     * The constructor is private, so every instance comes from bind and holds views found in one
     * tree.
     */
    private MyMovementChallengeItemBinding(@NonNull SolnotorRelativeLayout rootView,
            @NonNull ImageView image, @NonNull RelativeLayout posContainer,
            @NonNull SolnotorImageView positionIcon, @NonNull SolnotorTextView positionValue,
            @NonNull SolnotorTextView subtitle, @NonNull SolnotorTextView title) {
        this.rootView = rootView;
        this.image = image;
        this.posContainer = posContainer;
        this.positionIcon = positionIcon;
        this.positionValue = positionValue;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public SolnotorRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyMovementChallengeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the item's own root, and parent only
        // supplies layout params. Passing attachToParent as true with a null parent makes addView
        // throw NullPointerException.
        View root = inflater.inflate(R.layout.item_mymovement_challenge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a SolnotorRelativeLayout, or the final cast throws ClassCastException.
     * Lookups run in field order, so only the first missing view is reported.
     */
    @NonNull
    public static MyMovementChallengeItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Example: if only positionValue is missing, image, posContainer and positionIcon are
        // found first. id stays at R.id.positionValue, subtitle and title are never searched, and
        // the message names positionValue's resource.
        missingId: {
            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.posContainer;
            RelativeLayout posContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (posContainer == null) {
                break missingId;
            }

            id = R.id.positionIcon;
            SolnotorImageView positionIcon = (SolnotorImageView) ViewBindings.findChildViewById(rootView, id);
            if (positionIcon == null) {
                break missingId;
            }

            id = R.id.positionValue;
            SolnotorTextView positionValue = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (positionValue == null) {
                break missingId;
            }

            id = R.id.subtitle;
            SolnotorTextView subtitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            SolnotorTextView title = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed. The holder is built from the cast root
            // and the six found views.
            return new MyMovementChallengeItemBinding((SolnotorRelativeLayout) rootView, image,
                    posContainer, positionIcon, positionValue, subtitle, title);
        }
        // The numeric id becomes its full resource name so the error identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
