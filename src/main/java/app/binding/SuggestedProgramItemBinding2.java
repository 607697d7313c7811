/*
 * Binds one suggested-program row from the item_suggested_programs layout: an image and caption,
 * subtitle and title text views under a LinearLayout root. inflate creates the row unattached and
 * adds it to the parent only when asked. bind resolves the image and then the three texts by id,
 * throws naming the first absent id, and otherwise builds the binding, whose references are final
 * and set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class SuggestedProgramItemBinding2 implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final SolnotorTextView captionText;

    @NonNull
    public final ImageView programImage;

    @NonNull
    public final SolnotorTextView subtitleText;

    @NonNull
    public final SolnotorTextView titleText;

    /**
     * Private; callers get it through getRoot, which returns the same LinearLayout that bind was
     * given.
     */
    private final LinearLayout rootView;

    /**
     * The three SolnotorTextView parameters follow the caption, subtitle, title order of the
     * lookups. Swapping them compiles but shows text in the wrong view.
     */
    private SuggestedProgramItemBinding2(@NonNull final LinearLayout rootView,
            @NonNull final ImageView programImage,
            @NonNull final SolnotorTextView captionText,
            @NonNull final SolnotorTextView subtitleText,
            @NonNull final SolnotorTextView titleText) {
        this.rootView = rootView;
        this.programImage = programImage;
        this.captionText = captionText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * id is reassigned before each search so a break leaves it naming the failed lookup. If both
     * the image and a text view are absent, only the image id is reported, since it is searched
     * first.
     */
    @NonNull
    public static SuggestedProgramItemBinding2 bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.imageProgram;
            ImageView programImage = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (programImage == null) {
                break missingId;
            }

            id = R.id.textProgramCaption;
            SolnotorTextView captionText = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.textProgramSubtitle;
            SolnotorTextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.textProgramTitle;
            SolnotorTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other type fails this cast with
            // ClassCastException rather than the missing-view exception.
            return new SuggestedProgramItemBinding2((LinearLayout) view, programImage, captionText, subtitleText, titleText);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SuggestedProgramItemBinding2 inflate(@NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating with attach false keeps the row's own root as the result and still uses parent
        // for layout parameters; with attachToParent true the parent is required.
        View root = layoutInflater.inflate(R.layout.item_suggested_programs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return SuggestedProgramItemBinding2.bind(root);
    }
}
