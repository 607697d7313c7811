/*
 * Holds the views of the user subscription list layout, looked up by id once when the binding is
 * made. inflate builds the layout without a parent and passes the root to bind. bind wraps the
 * toolbar and the empty part in their own bindings and keeps contentView as a plain View, since
 * only its visibility-level handling needs no specific type. The screen then works through the
 * public fields and getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

/** Views of R.layout.activity_user_subscription_list: toolbar, the list under its pull-to-refresh, the empty offer, loading. */
public final class UserSubscriptionListBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final View contentView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final PartViewUserSubscriptionListEmptyBinding emptyView;

    @NonNull
    public final MyWellnessLoadingView loadingView;

    private UserSubscriptionListBinding(@NonNull View rootView, @NonNull ToolbarBinding toolbar, @NonNull View contentView,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
            @NonNull PartViewUserSubscriptionListEmptyBinding emptyView, @NonNull MyWellnessLoadingView loadingView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.contentView = contentView;
        this.refreshLayout = refreshLayout;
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
    public static UserSubscriptionListBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back unattached, because the parent is null and attachToParent is false;
        // the caller decides where it goes.
        return bind(inflater.inflate(R.layout.activity_user_subscription_list, null, false));
    }

    @NonNull
    public static UserSubscriptionListBinding bind(@NonNull View rootView) {
        // contentView and the nested toolbar and empty roots are found with findViewById on the
        // root; the refresh layout, list and loading view are found with
        // ViewBindings.findChildViewById.
        return new UserSubscriptionListBinding(rootView,
                ToolbarBinding.bind(rootView.findViewById(R.id.toolbar)),
                rootView.findViewById(R.id.contentView),
                ViewBindings.findChildViewById(rootView, R.id.refreshLayout),
                ViewBindings.findChildViewById(rootView, R.id.recyclerView),
                PartViewUserSubscriptionListEmptyBinding.bind(rootView.findViewById(R.id.emptyView)),
                ViewBindings.findChildViewById(rootView, R.id.loadingView));
    }
}
