/*
 * Abstract data-binding base that keeps the views of a list screen under an app bar, with a
 * loading layout and a busy flag. The constructor passes the binding component, root and field
 * count to ViewDataBinding and stores the five views. A subclass implements setBusy.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.solnotor.mywellness.mare.R;

/**
 * Data binding base for a list under an app bar with a loading layout; AppBarContentBinding binds busy to them.
 */
public abstract class AppBarContentBindingBase extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CoordinatorLayout content;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final RelativeLayout loadingLayout;

    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected Boolean busy;

    /**
     * The first three arguments go unchanged to ViewDataBinding; the rest are stored in the fields
     * in the order given.
     */
    protected AppBarContentBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, CoordinatorLayout content, RecyclerView list, RelativeLayout loadingLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.content = content;
        this.list = list;
        this.loadingLayout = loadingLayout;
        this.toolbar = toolbar;
    }

    /**
     * Accepts null, so the subclass's handling of busy must cover a null value.
     */
    public abstract void setBusy(@Nullable Boolean busy);
}
