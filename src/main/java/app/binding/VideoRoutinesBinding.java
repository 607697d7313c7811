/*
 * Data-binding class for a layout with a collapsing app bar, a video player, a subtitle and three
 * RecyclerViews, none of them bound to any expression. The constructor maps the nine views into an
 * array, casts them into the base class fields and calls invalidateAll. Since the layout has no
 * variables, executeBindings only clears the dirty flags. After construction, hasPendingBindings
 * stays true until that first pass runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public class VideoRoutinesBinding extends VideoRoutinesBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 8 are found by these ids; slot 0 is the root CoordinatorLayout, mapped from the
     * view passed in.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.player_video, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
        sViewsWithIds.put(R.id.routines_list, 6);
        sViewsWithIds.put(R.id.guide_me_routines, 7);
        sViewsWithIds.put(R.id.guide_me_exercises, 8);
    }


    private long mDirtyFlags = -1L;

    public VideoRoutinesBinding(DataBindingComponent bindingComponent, View view) {
        // 9 is the array size: the root plus the eight ids above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private VideoRoutinesBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (AppBarLayout) bindings[1]
                , (CollapsingToolbarLayout) bindings[2]
                , (CoordinatorLayout) bindings[0]
                , (RecyclerView) bindings[8]
                , (RecyclerView) bindings[7]
                , (PlayerView) bindings[3]
                , (RecyclerView) bindings[6]
                , (MyWellnessTextView) bindings[5]
                , (Toolbar) bindings[4]
        );
        // Only the root has its binding tag cleared, as it is the one view not looked up by id.
        this.coordinatorLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With a single bit there is nothing finer to track; any non-zero value means a pass
            // is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields.
        return false;
    }
}
