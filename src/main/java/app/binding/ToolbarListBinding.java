/*
 * Abstract base for a list screen binding that holds eleven views, among them an app bar, a
 * collapsing toolbar, a list, a refresh layout, a floating button and title and subtitle texts. It
 * also holds six variables: view model, item, mode, click listener, loading and headerShown. The
 * constructor only stores the views it is given, and a subclass must supply the setters for all
 * six variables.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.sdk.android.core.widget.FloatingAppButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.v2.features.shared.widget.WorkoutPropertyView;

import model.ItemModel;
import viewmodel.BindingViewModel;

/**
 * Abstract binding for a screen with list of items and toolbar.
 */
public abstract class ToolbarListBinding extends ViewDataBinding {
    // fields
    public final AppBarLayout appBarLayout;
    public final WorkoutPropertyView workoutPropertyView;
    public final RelativeLayout contentLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final FloatingAppButton floatingButton;
    public final ImageView backgroundImage;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;
    public final MyWellnessTextView titleView;
    public final MyWellnessTextView subtitleView;
    // variables
    protected BindingViewModel viewModel;
    protected ItemModel item;
    protected int mode;
    protected View.OnClickListener clickListener;
    /**
     * Primitive booleans start false and can never be null, unlike the reference variables above
     * them.
     */
    protected boolean loading;
    protected boolean headerShown;

    /**
     * Each view is stored exactly as passed, in parameter order, with no null check;
     * localFieldCount goes straight to ViewDataBinding.
     */
    protected ToolbarListBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, WorkoutPropertyView workoutPropertyView, RelativeLayout contentLayout, CollapsingToolbarLayout collapsingToolbar, FloatingAppButton floatingButton, ImageView backgroundImage, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, Toolbar toolbar, MyWellnessTextView titleView, MyWellnessTextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.workoutPropertyView = workoutPropertyView;
        this.contentLayout = contentLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.floatingButton = floatingButton;
        this.backgroundImage = backgroundImage;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(BindingViewModel viewModel);

    public abstract void setItem(ItemModel item);

    public abstract void setMode(int mode);

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setLoading(boolean loading);

    public abstract void setHeaderShown(boolean shown);
}
