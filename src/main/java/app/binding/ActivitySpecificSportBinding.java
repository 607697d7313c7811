/*
 * Holds typed references to the specific sport screen: a list of sports and a toolbar under a
 * CoordinatorLayout root. Either inflate overload inflates the layout and passes its root to bind.
 * bind finds both children by id and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.mare.R;

public final class ActivitySpecificSportBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView recyclerSports;

    @NonNull
    public final Toolbar toolbar;

    private ActivitySpecificSportBinding(@NonNull CoordinatorLayout rootView,
             @NonNull RecyclerView recyclerSports, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.recyclerSports = recyclerSports;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySpecificSportBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it names the view that was not
        // found: recyclerSports first, then toolbar.
        missingId: {
            id = R.id.recyclerSports;
            RecyclerView recyclerSports = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerSports == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // This is the appcompat Toolbar class, so a child with that id of another class fails
            // this assignment with ClassCastException.
            Toolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
            return new ActivitySpecificSportBinding((CoordinatorLayout) rootView, recyclerSports,
                    toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivitySpecificSportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySpecificSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent throws at addView; the parent passed to inflate
        // only provides layout parameters.
        View root = inflater.inflate(R.layout.activity_specific_sport, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
