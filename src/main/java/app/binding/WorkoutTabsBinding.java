/*
 * Abstract data-binding holder for a tabbed workout screen. It captures the action button, the top
 * and bottom layouts, a view pager, a tab layout and a toolbar. It also declares six bindable
 * variables whose abstract setters a subclass must implement. The protected fields only back those
 * setters, and nothing here reads them.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.pager.NotSwipeableViewPager;
import com.solnotor.mywellness.workout.widget.SolnotorTabLayout;

import model.ItemModel;
import viewmodel.BindingViewModel;

public abstract class WorkoutTabsBinding extends ViewDataBinding {
    @NonNull
    public final MyWellnessButton actionButton;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final NotSwipeableViewPager viewPager;
    @NonNull
    public final SolnotorTabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Backing fields for the setters below; primitives start at 0 or false and references at null
     * until they are set.
     */
    protected ItemModel presenter;
    protected boolean swipeEnabled;

    protected BindingViewModel filter;
    protected int count;
    protected boolean loading;

    protected int position;

    /**
     * The three leading arguments go to ViewDataBinding; the views are stored as passed.
     */
    protected WorkoutTabsBinding(Object _bindingComponent, View _root, int _localFieldCount, MyWellnessButton actionButton, RelativeLayout topLayout, RelativeLayout bottomLayout, NotSwipeableViewPager viewPager, SolnotorTabLayout tabLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    public abstract void setSwipeEnabled(boolean swipeEnabled);

    public abstract void setPresenter(ItemModel presenter);

    public abstract void setPosition(int position);

    public abstract void setFilter(BindingViewModel filter);

    public abstract void setCount(int count);

    public abstract void setLoading(boolean loading);
}
