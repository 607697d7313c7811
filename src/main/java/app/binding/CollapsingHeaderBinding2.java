/*
 * Holds the views of a collapsing-header screen (app bar, collapsing toolbar, coordinator, header
 * image, list, title and toolbar) together with a headerVisible variable. It only stores what a
 * subclass constructor passes in, and setHeaderVisible is left for the subclass to implement.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.sdk.android.core.widget.AspectRatioImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class CollapsingHeaderBinding2 extends ViewDataBinding {
    // fields
    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinatorLayout;
    public final AspectRatioImageView headerImage;
    public final RecyclerView recyclerView;
    public final MyWellnessTextView titleView;
    public final Toolbar toolbar;
    // variables
    protected Boolean headerVisible;

    /**
     * localFieldCount goes straight to ViewDataBinding, and each view argument is stored as given,
     * with no null check.
     */
    protected CollapsingHeaderBinding2(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout, AspectRatioImageView headerImage, RecyclerView recyclerView, MyWellnessTextView titleView, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.headerImage = headerImage;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    /**
     * The parameter is a Boolean object, so null can arrive besides true and false.
     */
    public abstract void setHeaderVisible(Boolean headerVisible);
}
