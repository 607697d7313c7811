/*
 * Holds typed references to the training programs section under a RelativeLayout root: a
 * collection view, an image, a subtitle and a title. The inflate method inflates the layout and
 * passes its root to bind. bind looks up the four children by id in order and constructs the
 * instance only when all are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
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
import com.solnotor.mywellness.v2.features.home.shared.CollectionView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class FragmentTrainingProgramsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CollectionView collectionView;

    /**
     * Filled from the training_programs_image id through the constructor's image parameter.
     */
    @NonNull
    public final ImageView trainingProgramsImage;

    @NonNull
    public final SolnotorTextView subtitle;

    @NonNull
    public final SolnotorTextView title;

    private FragmentTrainingProgramsBinding(@NonNull RelativeLayout rootView,
             @NonNull CollectionView collectionView, @NonNull ImageView image,
             @NonNull SolnotorTextView subtitle, @NonNull SolnotorTextView title) {
        this.rootView = rootView;
        this.collectionView = collectionView;
        this.trainingProgramsImage = image;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTrainingProgramsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves the failing id in place. For example, a
        // missing subtitle reports training_programs_subtitle even if the title is also absent.
        missingId: {
            id = R.id.collectionView;
            // The generic lookup is cast here, so a child of another class with this id throws
            // ClassCastException at this line.
            CollectionView collectionView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (collectionView == null) {
                break missingId;
            }

            id = R.id.training_programs_image;
            ImageView image = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.training_programs_subtitle;
            SolnotorTextView subtitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.training_programs_title;
            SolnotorTextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException after all
            // lookups pass.
            return new FragmentTrainingProgramsBinding((RelativeLayout) rootView, collectionView,
                    image, subtitle, title);
        }
        // The message carries the resource name built from the id, not the raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentTrainingProgramsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent throws at addView; the parent otherwise only
        // provides layout parameters.
        View root = inflater.inflate(R.layout.fragment_training_programs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
