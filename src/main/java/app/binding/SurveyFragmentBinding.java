/*
 * Inflates or wraps the survey fragment layout and exposes its FrameLayout root and six child
 * views: a background image, a card, a content layout and three text views. inflate ends in bind,
 * which checks each id in turn. bind builds the binding only when all six views are found and
 * otherwise throws with the name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

/**
 * Binding for the survey fragment layout.
 */
public final class SurveyFragmentBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final ImageView backgroundImage;

    public final CardView cardView;

    public final LinearLayout contentLayout;

    public final MyWellnessTextView subtitleView;

    public final MyWellnessTextView tileTitleView;

    public final MyWellnessTextView titleView;

    private SurveyFragmentBinding(FrameLayout rootView, ImageView backgroundImage, CardView cardView, LinearLayout contentLayout, MyWellnessTextView subtitleView, MyWellnessTextView tileTitleView, MyWellnessTextView titleView) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
        this.tileTitleView = tileTitleView;
        this.titleView = titleView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static SurveyFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; addView below attaches on request, and with
        // attachToParent true a null parent throws.
        View root = inflater.inflate(R.layout.fragment_survey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return SurveyFragmentBinding.bind(root);
    }

    public static SurveyFragmentBinding bind(View rootView) {
        int id;
        // A null lookup breaks out of this labeled block with id holding the missing view's id,
        // which the code after the block reports.
        missingId:
        {
            id = R.id.background_image;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // Field names differ from the ids: subtitleView is found by R.id.tile_subtitle,
            // tileTitleView by R.id.tile_title and titleView by R.id.title.
            id = R.id.tile_subtitle;
            MyWellnessTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.tile_title;
            MyWellnessTextView tileTitleView = ViewBindings.findChildViewById(rootView, id);
            if (tileTitleView == null) {
                break missingId;
            }

            id = R.id.title;
            MyWellnessTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; a root that is not a FrameLayout makes
            // this cast throw ClassCastException.
            return new SurveyFragmentBinding((FrameLayout) rootView, backgroundImage, cardView, contentLayout, subtitleView, tileTitleView, titleView);
        }
        // Converts the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
