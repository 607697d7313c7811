/*
 * Abstract data-binding base for the video routines screen, keeping the player, the three lists,
 * the subtitle and the collapsing app bar views as final fields. A subclass finds these views in
 * the inflated layout and passes them to the protected constructor. ViewDataBinding, the
 * superclass, then runs the binding work for the root.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

/**
 * Data binding base for the video routines screen (VideoRoutinesBinding): player, routine lists and collapsing app bar.
 */
public abstract class VideoRoutinesBindingBase extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final RecyclerView guideMeExercises;

    @NonNull
    public final RecyclerView guideMeRoutines;

    @NonNull
    public final PlayerView playerVideo;

    @NonNull
    public final RecyclerView routinesList;

    @NonNull
    public final MyWellnessTextView subtitle;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Called only by subclasses: _bindingComponent, _root and _localFieldCount go straight to
     * ViewDataBinding, and every other argument is stored in the field of the same name.
     */
    protected VideoRoutinesBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout, RecyclerView guideMeExercises, RecyclerView guideMeRoutines, PlayerView playerVideo, RecyclerView routinesList, MyWellnessTextView subtitle, Toolbar toolbar) {
        // _localFieldCount tells ViewDataBinding how many observable local fields this binding
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.guideMeExercises = guideMeExercises;
        this.guideMeRoutines = guideMeRoutines;
        this.playerVideo = playerVideo;
        this.routinesList = routinesList;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
    }
}
