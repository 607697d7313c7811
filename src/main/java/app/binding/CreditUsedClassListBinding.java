/*
 * Inflates the credit-used class list screen and puts its four required views into final fields in
 * one pass. inflate builds the view tree without attaching it, adds it to the parent when asked,
 * then passes the root to bind. bind looks each view up by id in a fixed order and wraps the
 * included toolbar with ToolbarBinding.bind. An absent view stops binding with an exception, so
 * every looked-up view held by an instance is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;

/**
 * ViewBinding class for 'activity_credit_used_class_list' layout.
 */
public final class CreditUsedClassListBinding implements androidx.viewbinding.ViewBinding {

    // Non-merged Views with IDs
    @NonNull
    public final MyWellnessLoadingView loadingView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    // Merged Views in a Layout with "include" tag
    @NonNull
    public final ToolbarBinding toolbarBinding;

    /**
     * Typed as SolnotorLinearLayout because bind casts the inflated root to it; a root of any
     * other class makes bind throw ClassCastException.
     */
    private final SolnotorLinearLayout rootView;

    /**
     * Private, so instances come only from bind and only after every lookup has succeeded.
     */
    private CreditUsedClassListBinding(SolnotorLinearLayout rootView,
            MyWellnessLoadingView loadingView, RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefresh, ToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    @NonNull
    public SolnotorLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditUsedClassListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreditUsedClassListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that the inflater still takes layout params from parent
        // but returns the layout's own root rather than the parent; attaching is done separately
        // below.
        View root = inflater.inflate(R.layout.activity_credit_used_class_list, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditUsedClassListBinding bind(@NonNull View rootView) {
        // Each failed lookup leaves the block with the id of the missing view.
        int id;
        // The labelled block works as a forward jump: each lookup assigns id before it can break,
        // so id is definitely assigned when control reaches the code after the block.
        missingId: {
            id = R.id.loadingView;
            MyWellnessLoadingView loadingView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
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
            // Only the included toolbar's root is looked up here; ToolbarBinding.bind resolves the
            // views inside it.
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

            return new CreditUsedClassListBinding((SolnotorLinearLayout) rootView, loadingView,
                    recyclerView, swipeRefresh, toolbarBinding);
        }
        // Only the first absent view in lookup order is reported; getResourceName gives the
        // package:type/entry form, so a missing swipeRefresh yields a message ending in
        // id/swipeRefresh.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
