/*
 * Inflates the settings screen and binds its content layout, a second container, the swipe refresh
 * layout and the included toolbar. The root itself is also exposed as contentLayout, so getRoot
 * and contentLayout return the same LinearLayout. bind takes that view by cast, then looks up the
 * other three ids in order. It throws a NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnotor.mywellness.mare.R;

/**
 * ViewBinding class for 'activity_settings' layout.
 */
public final class SettingsBinding implements androidx.viewbinding.ViewBinding {

    // Non-merged Views with IDs
    @NonNull
    public final LinearLayout otherContainer;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    // Same view as the root
    @NonNull
    public final LinearLayout contentLayout;

    // Merged Views in a Layout with "include" tag
    @NonNull
    public final ToolbarBinding toolbarBinding;

    /**
     * The same object as contentLayout; both come from the single cast of the root in bind.
     */
    private final LinearLayout rootView;

    private SettingsBinding(LinearLayout rootView, LinearLayout contentLayout,
            LinearLayout otherContainer, SwipeRefreshLayout swipeRefresh,
            ToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.otherContainer = otherContainer;
        this.swipeRefresh = swipeRefresh;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is inflated without container layout params and returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's root is returned, not the parent; attaching is
        // done below.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        // Each failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            // The root needs no lookup because findChildViewById searches only below the root; a
            // root that is not a LinearLayout throws ClassCastException here, before any lookup.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.otherContainer;
            LinearLayout otherContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (otherContainer == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Only the included toolbar's root is looked up; ToolbarBinding.bind resolves the
            // views inside it.
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

            return new SettingsBinding((LinearLayout) rootView, contentLayout, otherContainer,
                    swipeRefresh, toolbarBinding);
        }
        // contentLayout cannot be missing, so the reported id is always one of otherContainer,
        // swipeRefresh or toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
