/*
 * Holds the goal list and toolbar of the activity_specific_goal layout, whose root is a
 * CoordinatorLayout. Both inflate overloads end in bind: the short one inflates with no parent,
 * and the long one inflates unattached and attaches afterwards if asked. bind finds the recycler
 * first and the toolbar second, throws with the resource name of the first one absent, and casts
 * the root only after both are found.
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

public final class SpecificGoalBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final RecyclerView goalsRecycler;

    @NonNull
    public final Toolbar toolbar;

    private final CoordinatorLayout rootView;

    private SpecificGoalBinding(@NonNull final CoordinatorLayout rootView,
            @NonNull final RecyclerView goalsRecycler, @NonNull final Toolbar toolbar) {
        this.rootView = rootView;
        this.goalsRecycler = goalsRecycler;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpecificGoalBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.recyclerGoals;
            RecyclerView goalsRecycler = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (goalsRecycler == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            // A root of any other type throws ClassCastException here, after both lookups have
            // succeeded.
            return new SpecificGoalBinding((CoordinatorLayout) view, goalsRecycler, toolbar);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SpecificGoalBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // With a null parent the inflater has no parent to build layout parameters from, so the
        // root's own layout attributes in the XML are not applied as layout parameters.
        return SpecificGoalBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SpecificGoalBinding inflate(@NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_specific_goal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return SpecificGoalBinding.bind(root);
    }
}
