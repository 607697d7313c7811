/*
 * Binds one featured class card. inflate builds the item layout, and bind looks up its image and
 * title by id, throwing a NullPointerException that names the first id it cannot find, so a
 * returned binding always has both views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/**
 * Holds image and title of one item_featured_class card (FeaturedClassesFragment).
 */
public final class ItemFeaturedClassBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final SolnotorTextView title;

    private ItemFeaturedClassBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
            @NonNull SolnotorTextView title) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeaturedClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached and then added by hand; parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_featured_class, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeaturedClassBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each missing view break out to one shared throw, and id holds
        // the id being looked up when the break happens.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            SolnotorTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ItemFeaturedClassBinding((LinearLayout) rootView, image, title);
        }
        // Example: if image is found but title is not, id is R.id.title, so the message ends with
        // that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
