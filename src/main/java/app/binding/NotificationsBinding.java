/*
 * Inflates the notifications screen and binds its app bar, content container and toolbar, all of
 * them required. inflate builds an unattached tree, adds it to the parent when asked, then bind
 * looks up the three ids in order and casts the root to LinearLayout. The first absent view stops
 * binding with a NullPointerException naming its resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.solnotor.mywellness.mare.R;

/**
 * ViewBinding class for 'activity_notifications' layout.
 */
public final class NotificationsBinding implements androidx.viewbinding.ViewBinding {

    // Non-merged Views with IDs
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Typed LinearLayout because bind casts the root to it; a root of any other type throws
     * ClassCastException.
     */
    private final LinearLayout rootView;

    private NotificationsBinding(LinearLayout rootView, AppBarLayout appBar, FrameLayout container,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.container = container;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is inflated without container layout params and returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned View is the layout's root, not the parent;
        // attaching happens in the next step.
        View root = inflater.inflate(R.layout.activity_notifications, parent, false);
        // Requires a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationsBinding bind(@NonNull View rootView) {
        // Each failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            // Lookups run in field order, and this order decides which id is reported when several
            // views are absent; the lookup id is app_bar_layout even though the field is appBar.
            id = R.id.app_bar_layout;
            AppBarLayout appBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all three lookups returned non-null views.
            return new NotificationsBinding((LinearLayout) rootView, appBar, container, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
