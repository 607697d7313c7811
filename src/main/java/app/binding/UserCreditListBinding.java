/*
 * Holds the views of the user credit list layout, looked up by id once when the binding is made.
 * inflate builds the layout with no parent and hands the root to bind. bind wraps the toolbar and
 * the empty view in their own bindings and stores the other views as found. Callers then reach
 * each view through the public fields and the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

/** Views of R.layout.activity_user_credit_list: toolbar, the list under its pull-to-refresh, the empty offer, loading. */
public final class UserCreditListBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ToolbarBinding toolbarLayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final UserCreditEmptyBinding emptyView;

    @NonNull
    public final MyWellnessLoadingView loadingView;

    private UserCreditListBinding(@NonNull View rootView, @NonNull ToolbarBinding toolbarLayout, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull RecyclerView recyclerView, @NonNull UserCreditEmptyBinding emptyView, @NonNull MyWellnessLoadingView loadingView) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UserCreditListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root is returned unattached, so the caller must place
        // it, for example with setContentView.
        return bind(inflater.inflate(R.layout.activity_user_credit_list, null, false));
    }

    @NonNull
    public static UserCreditListBinding bind(@NonNull View rootView) {
        // The toolbar and empty views are found with findViewById and passed to their own
        // binding's bind; the other views are found with ViewBindings.findChildViewById, which
        // searches under rootView.
        return new UserCreditListBinding(rootView,
                ToolbarBinding.bind(rootView.findViewById(R.id.toolbarLayout)),
                ViewBindings.findChildViewById(rootView, R.id.swipeRefresh),
                ViewBindings.findChildViewById(rootView, R.id.recyclerView),
                UserCreditEmptyBinding.bind(rootView.findViewById(R.id.emptyView)),
                ViewBindings.findChildViewById(rootView, R.id.loadingView));
    }
}
