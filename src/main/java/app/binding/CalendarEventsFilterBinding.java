/*
 * Binds the fragment_calendar_events_filter layout to typed fields: inflate builds the view tree,
 * then bind looks up five required children under its root and wraps them with that root in an
 * immutable holder. Callers reach the children through the public final fields and the layout root
 * through getRoot. A missing child stops binding with a NullPointerException naming the first
 * absent id, so the order of lookups in bind decides which id is reported.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout;

public final class CalendarEventsFilterBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final SolnotorRelativeLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final SolnotorImageView filterAdd;

    @NonNull
    public final SolnotorImageView filterClose;

    @NonNull
    public final MyWellnessLoadingView pageLoading;

    @NonNull
    public final RecyclerView recyclerView;

    private CalendarEventsFilterBinding(@NonNull SolnotorRelativeLayout rootView,
            @NonNull View divider, @NonNull SolnotorImageView filterAdd,
            @NonNull SolnotorImageView filterClose, @NonNull MyWellnessLoadingView pageLoading,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.divider = divider;
        this.filterAdd = filterAdd;
        this.filterClose = filterClose;
        this.pageLoading = pageLoading;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public SolnotorRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarEventsFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because inflating with true would
        // return the parent instead of the layout root, and bind needs the layout root; the root
        // is then added to the parent by hand.
        View root = inflater.inflate(R.layout.fragment_calendar_events_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarEventsFilterBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it still names the view that was not
        // found. Example: if divider is found but filter_add is not, id equals R.id.filter_add
        // when control leaves the block, and later lookups never run.
        int id;
        missingId: {
            id = R.id.divider;
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.filter_add;
            SolnotorImageView filterAdd = (SolnotorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (filterAdd == null) {
                break missingId;
            }

            id = R.id.filter_close;
            SolnotorImageView filterClose = (SolnotorImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (filterClose == null) {
                break missingId;
            }

            id = R.id.pageLoading;
            MyWellnessLoadingView pageLoading = (MyWellnessLoadingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pageLoading == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The layout root must be a SolnotorRelativeLayout.
            return new CalendarEventsFilterBinding((SolnotorRelativeLayout) rootView, divider,
                    filterAdd, filterClose, pageLoading, recyclerView);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows a readable id instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
