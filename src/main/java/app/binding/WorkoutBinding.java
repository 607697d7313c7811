/*
 * Gives typed access to the workout screen from fragment_training_program_workout: a
 * CoordinatorLayout root with an app bar, a collapsing toolbar, a toolbar, a property box, a
 * get-program button and a list. inflate creates the tree unattached, adds it to the parent only
 * on request, and passes the root to bind. bind looks up six children in alphabetical id order,
 * throws with the name of the first absent one, and otherwise casts the root and calls the
 * constructor in that same order.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.v2.features.shared.widget.WorkoutPropertyView;

public final class WorkoutBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final WorkoutPropertyView workoutPropertyView;

    @NonNull
    public final RoundButton getProgramButton;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    private final CoordinatorLayout rootView;

    private WorkoutBinding(@NonNull final CoordinatorLayout rootView,
            @NonNull final AppBarLayout appBar,
            @NonNull final WorkoutPropertyView workoutPropertyView,
            @NonNull final RoundButton getProgramButton,
            @NonNull final CollapsingToolbarLayout collapsingToolbar,
            @NonNull final RecyclerView recyclerView, @NonNull final Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.workoutPropertyView = workoutPropertyView;
        this.getProgramButton = getProgramButton;
        this.collapsingToolbar = collapsingToolbar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * id records the lookup in progress so that, once a break exits the labeled block, the throw
     * can name the view that was not found.
     */
    @NonNull
    public static WorkoutBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.appBar;
            AppBarLayout appBar = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.boxInfo;
            // The lookup is generic, so a view with this id but of a different class passes the
            // null check and fails with ClassCastException at this assignment.
            WorkoutPropertyView workoutPropertyView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (workoutPropertyView == null) {
                break missingId;
            }

            id = R.id.buttonGetProgram;
            RoundButton getProgramButton = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (getProgramButton == null) {
                break missingId;
            }

            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            // Any root other than a CoordinatorLayout throws ClassCastException here even though
            // every child was found.
            return new WorkoutBinding((CoordinatorLayout) view, appBar, workoutPropertyView, getProgramButton, collapsingToolbar, recyclerView, toolbar);
        }
        // Example: a layout without the button stops at the third lookup and the message ends in
        // id/buttonGetProgram; collapsingToolbar, recyclerView and toolbar are never searched.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WorkoutBinding inflate(@NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attach is false so the inflater returns the layout root for bind; the parent still
        // supplies layout parameters, and addView attaches only if asked, which then needs a
        // non-null parent.
        View root = layoutInflater.inflate(R.layout.fragment_training_program_workout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return WorkoutBinding.bind(root);
    }
}
