/*
 * Binds the item_wod row, exposing its image, subtitle and title under a LinearLayout root;
 * inflate creates the row detached, optionally attaches it, then delegates to bind.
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

public final class WodItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final SolnotorTextView subtitle;

    @NonNull
    public final SolnotorTextView title;

    private WodItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
            @NonNull SolnotorTextView subtitle, @NonNull SolnotorTextView title) {
        this.rootView = rootView;
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here; it must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_wod, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WodItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is image, subtitle, title, and the first missing one is named in the
        // exception; with subtitle and title both absent, the message names subtitle.
        missingId: {
            // Ids like image, title and subtitle may exist in other layouts too, but only this
            // root's subtree is searched.
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.subtitle;
            SolnotorTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            SolnotorTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all three views exist; the root cast is the last check.
            return new WodItemBinding((LinearLayout) rootView, image, subtitle, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
