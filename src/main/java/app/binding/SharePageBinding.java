/*
 * Binds the share page layout: a gallery button, an activity image, a logo, a title, calorie,
 * duration and moves values, two content layouts and two separators. inflate creates the tree
 * unattached, adds it to a parent when asked, and passes the root to bind. bind looks up eleven
 * ids one after another. Only when all are present does it build the binding around the root, cast
 * to FrameLayout. The first absent id ends the lookup and is named in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

/**
 * ViewBinding class for 'fragment_share_page' layout.
 */
public final class SharePageBinding implements androidx.viewbinding.ViewBinding {

    // Non-merged Views with IDs
    @NonNull
    public final RoundButton galleryButton;
    @NonNull
    public final ImageView activityImage;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout durationLayout;
    @NonNull
    public final View separator1;
    @NonNull
    public final View separator2;
    @NonNull
    public final MyWellnessTextView titleText;
    @NonNull
    public final MyWellnessTextView calorieValueText;
    @NonNull
    public final MyWellnessTextView durationValueText;
    @NonNull
    public final MyWellnessTextView movesValueText;

    /**
     * bind casts the root to FrameLayout after all lookups succeed, so a root of another class
     * throws ClassCastException at that point.
     */
    private final FrameLayout rootView;

    /**
     * Eleven views are passed by position, and several share a type: two ImageViews, two
     * LinearLayouts, two Views and four MyWellnessTextViews. bind must keep this order, because
     * swapped arguments of the same type compile and silently bind the wrong view.
     */
    private SharePageBinding(FrameLayout rootView, RoundButton galleryButton,
            ImageView activityImage, ImageView logoImage, LinearLayout contentLayout,
            LinearLayout durationLayout, View separator1, View separator2, MyWellnessTextView titleText,
            MyWellnessTextView calorieValueText, MyWellnessTextView durationValueText,
            MyWellnessTextView movesValueText) {
        this.rootView = rootView;
        this.galleryButton = galleryButton;
        this.activityImage = activityImage;
        this.logoImage = logoImage;
        this.contentLayout = contentLayout;
        this.durationLayout = durationLayout;
        this.separator1 = separator1;
        this.separator2 = separator2;
        this.titleText = titleText;
        this.calorieValueText = calorieValueText;
        this.durationValueText = durationValueText;
        this.movesValueText = movesValueText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SharePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's root is returned, not the parent; attaching is
        // done below.
        View root = inflater.inflate(R.layout.fragment_share_page, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SharePageBinding bind(@NonNull View rootView) {
        // Each failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            // The field names reword the ids (buttonGallery becomes galleryButton, imageActivity
            // becomes activityImage, and so on); it is the id that must match the layout.
            id = R.id.buttonGallery;
            RoundButton galleryButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (galleryButton == null) {
                break missingId;
            }

            id = R.id.imageActivity;
            ImageView activityImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (activityImage == null) {
                break missingId;
            }

            id = R.id.imageLogo;
            ImageView logoImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            // layoutContent and textTitle are also looked up by SpecificSportItemBinding, but each
            // lookup searches only under its own root, so the two layouts' views never mix.
            id = R.id.layoutContent;
            LinearLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.layoutDuration;
            LinearLayout durationLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (durationLayout == null) {
                break missingId;
            }

            // Both separators are typed as plain View, so any view class under these ids is
            // accepted without a cast failure.
            id = R.id.separator1;
            View separator1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (separator1 == null) {
                break missingId;
            }

            id = R.id.separator2;
            View separator2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (separator2 == null) {
                break missingId;
            }

            id = R.id.textTitle;
            MyWellnessTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.textValueCal;
            MyWellnessTextView calorieValueText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (calorieValueText == null) {
                break missingId;
            }

            id = R.id.textValueDuration;
            MyWellnessTextView durationValueText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (durationValueText == null) {
                break missingId;
            }

            id = R.id.textValueMoves;
            MyWellnessTextView movesValueText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (movesValueText == null) {
                break missingId;
            }

            // Built only after all eleven lookups succeed, so no view field of the new binding is
            // null.
            return new SharePageBinding((FrameLayout) rootView, galleryButton, activityImage,
                    logoImage, contentLayout, durationLayout, separator1, separator2, titleText,
                    calorieValueText, durationValueText, movesValueText);
        }
        // Example: with both layoutDuration and textValueMoves absent, the lookup stops at
        // layoutDuration, the fifth one, and only that id appears in the message; textValueMoves
        // is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
