/*
 * Concrete data binding for a workout detail layout: the static tables describe thirteen binding
 * slots, which mapBindings fills from the root before the private constructor casts them and
 * passes them to WorkoutDetailBinding2. Slot 2 holds the included workout_club_selection layout,
 * kept as a contained binding so that invalidation, pending checks and executions reach it too.
 * mDirtyFlags, guarded by synchronized(this), records whether a rebind is pending: invalidateAll
 * sets it and requests a rebind, and executeBindings clears it and runs the included binding. The
 * layout has no variables and observes no fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.mare.R;

public class WorkoutDetailBinding3 extends WorkoutDetailBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;
    static {
        // Thirteen slots; setIncludes records that the view in slot 1 contains the
        // workout_club_selection layout, whose binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1,
            new String[]{"workout_club_selection"},
            new int[]{2},
            new int[]{R.layout.workout_club_selection});
        // Maps view ids to slots 3 to 12; slots 0 to 2 are not listed and come from the root, the
        // include table and view tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.collapsing_toolbar, 4);
        sViewsWithIds.put(R.id.img, 5);
        sViewsWithIds.put(R.id.boxInfoWorkout, 6);
        sViewsWithIds.put(R.id.boxInfo, 7);
        sViewsWithIds.put(R.id.txtViewWorkoutTitle, 8);
        sViewsWithIds.put(R.id.txtViewWorkoutSubtitle, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.recyclerViewWorkout, 11);
        sViewsWithIds.put(R.id.button_mark, 12);
    }

    public WorkoutDetailBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private WorkoutDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.solnotor.mywellness.v2.features.shared.widget.WorkoutPropertyView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.solnotor.mywellness.sdk.android.core.widget.RoundButton) bindings[12]
            , (android.widget.FrameLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (app.binding.AbstractContentBinding) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[8]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[9]
            );
        // Starts with every bit set; invalidateAll below narrows it to 0x2 at once, so a rebind is
        // pending when construction ends.
        this.mDirtyFlags  = -1;
        // Clears the tags on the two views located by tag rather than by id; setRootTag then
        // associates the root with this binding.
        this.clubSelectionContainer.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.setContainedBinding(this.clubSelection);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags  = 0x2L;
        }
        // Forwards invalidation to the included layout so its views are rebound along with this
        // one.
        this.clubSelection.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work in the included binding, since executeBindings forwards to it.
        if (clubSelection.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag before running the included binding; this layout binds no
            // expressions of its own, so that run is the only work done.
            this.mDirtyFlags  = 0;
        }
        ViewDataBinding.executeBindingsOn(clubSelection);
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
