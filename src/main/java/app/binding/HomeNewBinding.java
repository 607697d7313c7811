/*
 * Holds typed references to the home screen's frame container, its coordinator and its navigation
 * view. The coordinator is also the root. inflate loads activity_home_new and passes the root to
 * bind. bind looks up the container and the navigation view by id and takes the coordinator from
 * the root by a cast. It throws, naming the first missing id, if a lookup fails.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.v2.features.shared.widget.navigation.MyWellnessNavigationView;
import com.solnotor.sdk.theme.widget.SolnotorFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeNewBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final SolnotorFrameLayout container;

    /**
     * This is the same object as rootView, exposed publicly under its own name because the root
     * field is private.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final MyWellnessNavigationView navigation;

    private HomeNewBinding(@NonNull CoordinatorLayout rootView,
            @NonNull SolnotorFrameLayout container, @NonNull CoordinatorLayout coordinator,
            @NonNull MyWellnessNavigationView navigation) {
        this.rootView = rootView;
        this.container = container;
        this.coordinator = coordinator;
        this.navigation = navigation;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the layout's own root. A true
        // attachToParent needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_home_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeNewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.container;
            SolnotorFrameLayout container = (SolnotorFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // No lookup here: the coordinator is the root itself, so a cast is enough. A root of
            // another class fails with ClassCastException. id is not changed, so a later failure
            // still reports navigation.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.navigation;
            MyWellnessNavigationView navigation = (MyWellnessNavigationView) ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }

            return new HomeNewBinding((CoordinatorLayout) rootView, container, coordinator,
                    navigation);
        }
        // Only the container or navigation step can reach this line, since the coordinator step
        // never breaks out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
