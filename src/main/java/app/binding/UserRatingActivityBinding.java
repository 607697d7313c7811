/*
 * Binds the activity_user_rating layout: a container frame and an included toolbar under a
 * LinearLayout root. bind finds both by id and wraps the toolbar view in its own ToolbarBinding.
 * It throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;

public final class UserRatingActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    /**
     * A nested binding rather than a view; the toolbar's own children are reached through it.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    private UserRatingActivityBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout container, @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserRatingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserRatingActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching is a separate addView, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_user_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserRatingActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.container;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // An exception from ToolbarBinding.bind passes straight out; only a missing container
            // or toolbar id reaches the message below.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            return new UserRatingActivityBinding((LinearLayout) rootView, container,
                    binding_toolbar);
        }
        // id holds the failed lookup, so a layout without the container reports R.id.container
        // even if the toolbar is missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
