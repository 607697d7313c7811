/*
 * Declares the views and the one bindable value of an app bar and list layout for a data-binding
 * subclass to fill: the constructor passes the root and field count to ViewDataBinding and stores
 * the three views, while the subclass implements setRefreshing. refreshing is a boxed Boolean, so
 * it can be null as well as true or false.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarListBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected Boolean refreshing;

    protected AppBarListBinding(@Nullable final Object bindingComponent, @NonNull final View root,
            final int localFieldCount, @NonNull final AppBarLayout appBar,
            @NonNull final RecyclerView recyclerView, @NonNull final Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setRefreshing(@Nullable Boolean refreshing);
}
