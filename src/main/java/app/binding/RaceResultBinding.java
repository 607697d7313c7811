/*
 * Binds activity_race_result, a list screen with an included toolbar. bind requires the race_list
 * RecyclerView and the toolbar include, wraps the toolbar with ToolbarBinding and builds the
 * instance on a LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;

public final class RaceResultBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView raceList;

    /**
     * A nested binding for the included toolbar, not the toolbar view; its root is the view that
     * R.id.toolbar resolves to.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    private RaceResultBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView raceList,
            @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.raceList = raceList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RaceResultBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no parent layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RaceResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_race_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RaceResultBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The list is checked first, so with both views missing the message names race_list.
            id = R.id.race_list;
            RecyclerView raceList = ViewBindings.findChildViewById(rootView, id);
            if (raceList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Runs only after the toolbar include is found, so ToolbarBinding.bind always gets a
            // non-null view.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            return new RaceResultBinding((LinearLayout) rootView, raceList, binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
