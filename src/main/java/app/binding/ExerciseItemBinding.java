/*
 * Binds an exercise row to three inputs: a workout item, a trainer and a selected flag. Each
 * setter stores its value, sets one dirty bit, notifies its variable id and asks for a rebind.
 * executeBindings later takes all pending bits at once and updates only the views whose inputs
 * changed. Clicks on the content layout go through a ClickListenerHolder back to onClick, which
 * hands the current workout to the trainer. Every read or write of the dirty bits is synchronized
 * on the binding.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.training.model.ExerciseDetail;

import callback.ClickListenerHolder;
import trainer.Trainer;
import workout.PhysicalActivityItem;

public class ExerciseItemBinding extends WorkoutEngineViewerGroupBinding implements ClickListenerHolder.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 4 to 6 of the bindings array to views found by id. Slots 0 to 3 are filled from
     * view tags instead, which is why the constructor clears those four tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.frameImage, 4);
        sViewsWithIds.put(R.id.imageViewExercise, 5);
        sViewsWithIds.put(R.id.overlay, 6);
    }

    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ExerciseItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the total slot count: the three id-mapped views plus the four tagged ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ExerciseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers fix where each view sits in the array, and the casts reorder them into the
        // superclass parameter order. The 0 means no observable fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[1]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.arrow.setTag(null);
        this.contentLayout.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // The holder gets this binding and the id 1. onClick ignores its sourceId, so the id does
        // not change what a click does.
        mCallback2 = new ClickListenerHolder(this, 1);
        // Sets the full-refresh bit so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void setSelected(@Nullable Boolean selected) {
        this.mSelected = selected;
        synchronized(this) {
            // Bit 0x4 marks selected and 28 is its variable id; setVariable routes the same id
            // back to this setter.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setTrainer(@Nullable Trainer trainer) {
        this.mTrainer = trainer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setWorkout(@Nullable PhysicalActivityItem workout) {
        this.mWorkout = workout;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x8 alone. That is enough, because every mask in
                // executeBindings includes 0x8, so text, background and click listener are all
                // refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A setter that runs while views are being
        // updated sets fresh bits, so its change is picked up on the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhysicalActivityItem workout = mWorkout;
        Boolean selected = mSelected;
        Drawable arrowBackground = null;
        String workoutDetailName;
        // 0x9 is workout (0x1) plus full refresh (0x8). For example, after only setWorkout the
        // flags are 0x1: the text is set, and the background and listener are skipped.
        if ((dirtyFlags & 0x9L) != 0) {
            ExerciseDetail workoutDetail;
            // A null workout or a null detail gives a null name, which is then written to both
            // text views.
            if (workout != null) {
                workoutDetail = workout.getDetail();
            } else {
                workoutDetail = null;
            }
            if (workoutDetail != null) {
                workoutDetailName = workoutDetail.getName();
            } else {
                workoutDetailName = null;
            }
        } else {
            workoutDetailName = null;
        }
        // 0xc is selected (0x4) plus full refresh (0x8). The trainer bit 0x2 is in no mask, so
        // setTrainer causes no view update.
        long selectedDirtyFlags = dirtyFlags & 0xcL;
        if (selectedDirtyFlags != 0) {
            // The value is compared with Boolean.TRUE, so null counts as not selected.
            boolean selectedIsTrue = selected == Boolean.TRUE;
            if (selectedDirtyFlags != 0) {
                dirtyFlags |= selectedIsTrue ? 0x20L : 0x10L;
            }
            // the background is only set while not selected
            if (!selectedIsTrue) {
                arrowBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.arrow.getContext(), 2131231651);
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Title and subtitle both receive the same detail name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, workoutDetailName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, workoutDetailName);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // When selected, arrowBackground stays null, so the arrow's background is cleared.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.arrow, arrowBackground);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener object never changes, so it is attached only on a full refresh.
            this.contentLayout.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Fields are read when the click happens, so the most recently set workout is used even if
        // no rebind has run yet. A null trainer makes the click do nothing, while a null workout
        // is still passed on.
        PhysicalActivityItem workout = mWorkout;
        Trainer trainer = mTrainer;
        boolean trainerJavaLangObjectNull = false;
        trainerJavaLangObjectNull = (trainer) != (null);
        if (trainerJavaLangObjectNull) {
            trainer.select(workout);
        }
    }

    // dirty flags: 0x1 workout, 0x2 trainer, 0x4 selected, 0x8 all bindings
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The variable ids are the ones the setters notify.
        boolean variableSet = true;
        // Any other id returns false and changes nothing, which tells the caller this layout has
        // no such variable.
        if (28 == variableId) {
            setSelected((Boolean) variable);
        } else if (34 == variableId) {
            setTrainer((Trainer) variable);
        } else if (43 == variableId) {
            setWorkout((PhysicalActivityItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields.
        return false;
    }
}
