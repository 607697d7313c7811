/*
 * Data binding for a workout row that shows the workout's title, subtitle and a formatted exercise
 * count, and makes the whole row clickable. mapBindings fills five slots: the root at 0, three
 * tagged text views at 1 to 3, and the info_header view at 4, which goes to the superclass.
 * executeBindings clears the dirty flags under the lock. It sets the click listener only on a full
 * invalidation (bit 0x4) and rewrites the three texts when bit 0x2 or 0x4 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.training.model.Workout;

import callback.ClickListenerHolder;

public class WorkoutExercisesBinding extends WorkoutItemBinding2 implements ClickListenerHolder.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts info_header in slot 4, which the constructor casts to LinearLayout and passes to
        // the superclass.
        sViewsWithIds.put(R.id.info_header, 4);
    }

    // views
    private final FrameLayout clickableRoot;
    private final MyWellnessTextView titleView;
    private final MyWellnessTextView subtitleView;
    private final MyWellnessTextView exercisesCountView;
    // listeners
    private final View.OnClickListener clickListener;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x4, so the first pass
     * sets the listener and all three texts.
     */
    private long dirtyFlags = -1;

    public WorkoutExercisesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WorkoutExercisesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[4]
        );
        this.clickableRoot = (FrameLayout) bindings[0];
        this.clickableRoot.setTag(null);
        this.titleView = (MyWellnessTextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (MyWellnessTextView) bindings[2];
        this.subtitleView.setTag(null);
        this.exercisesCountView = (MyWellnessTextView) bindings[3];
        this.exercisesCountView.setTag(null);
        setRootTag(root);
        // The holder receives this binding and source id 1, and executeBindings installs it on the
        // clickable root.
        this.clickListener = new ClickListenerHolder(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Workout workout = this.workout;
        String subtitle = null;
        String title = null;
        Integer exercisesCount = null;
        String exercisesCountText = null;

        long dirtyFlagsBit1 = dirtyFlags & 0x6L;

        if (dirtyFlagsBit1 != 0) {

            if (workout != null) {
                subtitle = workout.getSubtitle();
                title = workout.getTitle();
                exercisesCount = workout.getExercisesCount();
            }

            // safeUnbox turns a null count into 0, so a null workout still yields "0"; a workout
            // with 8 exercises gives "8", which String.format then places into the
            // training_program_workout_exercises string.
            exercisesCountText = String.valueOf(ViewDataBinding.safeUnbox(exercisesCount));
            exercisesCountText = String.format(this.exercisesCountView.getResources().getString(R.string.training_program_workout_exercises), exercisesCountText);
        }
        // The listener never changes, so it is set only when bit 0x4 marks a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.clickableRoot.setOnClickListener(clickListener);
        }
        if (dirtyFlagsBit1 != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            TextViewBindingAdapter.setText(this.exercisesCountView, exercisesCountText);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No setter of this binding takes a variable: the workout field has none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields.
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
    }
}
