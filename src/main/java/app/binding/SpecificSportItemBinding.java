/*
 * Binds a sport item layout with an icon image, a content layout and a title under a
 * SquareFrameLayout root. inflate builds the item without attaching it, adds it to a parent when
 * asked, and passes it to bind. bind resolves the three ids in order before building the binding.
 * An absent id ends binding with a NullPointerException naming it.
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
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.v2.features.training.program.wizard.widget.SquareFrameLayout;

/**
 * ViewBinding class for 'item_specific_sport' layout.
 */
public final class SpecificSportItemBinding implements androidx.viewbinding.ViewBinding {

    // Non-merged Views with IDs
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final MyWellnessTextView titleText;

    /**
     * bind casts the root to SquareFrameLayout only after all lookups pass, so a root of another
     * class throws ClassCastException at that point.
     */
    private final SquareFrameLayout rootView;

    private SpecificSportItemBinding(SquareFrameLayout rootView, ImageView iconImage,
            RelativeLayout contentLayout, MyWellnessTextView titleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public SquareFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpecificSportItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's root is returned, not the parent; attaching is
        // done below.
        View root = inflater.inflate(R.layout.item_specific_sport, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpecificSportItemBinding bind(@NonNull View rootView) {
        // Each failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.imageIcon;
            ImageView iconImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            // Typed RelativeLayout here, while the share page binds the same id as a LinearLayout;
            // the type must match what this layout declares, or the assignment from
            // findChildViewById throws ClassCastException.
            RelativeLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.textTitle;
            MyWellnessTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Arguments go by position; iconImage, contentLayout and titleText have distinct
            // types, so a wrong order fails to compile.
            return new SpecificSportItemBinding((SquareFrameLayout) rootView, iconImage,
                    contentLayout, titleText);
        }
        // Example: if only textTitle is absent, the first two lookups pass and the message ends in
        // id/textTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
