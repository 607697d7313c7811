/*
 * Holds typed references to the activities screen: a swipe-refresh container, a list and an
 * included toolbar under a RelativeLayout root. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up each child by id in a fixed order and wraps the toolbar subtree
 * in a ToolbarBinding. The first child it cannot find stops the lookup with a NullPointerException
 * naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnotor.mywellness.mare.R;

public final class ActivityActivitiesBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ToolbarBinding toolbarBinding;

    private ActivityActivitiesBinding(@NonNull RelativeLayout rootView, @NonNull SwipeRefreshLayout refreshLayout,
             @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityActivitiesBinding bind(@NonNull View rootView) {
        int id;
        // The id variable always holds the id being looked up, so leaving this block early leaves
        // it set to the first missing view. For example, it names toolbar when the swipe layout
        // and list exist but the toolbar does not.
        missingId: {
            id = R.id.layoutSwipeRefresh;
            SwipeRefreshLayout refreshLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View header = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The toolbar's own children are looked up by ToolbarBinding, under that class's
            // rules.
            final ToolbarBinding toolbarBinding = ToolbarBinding.bind(header);

            // The root must be a RelativeLayout; any other root type fails here with
            // ClassCastException.
            return new ActivityActivitiesBinding((RelativeLayout) rootView, refreshLayout,
                    recyclerView, toolbarBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching is done by hand below, so
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_activities, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
