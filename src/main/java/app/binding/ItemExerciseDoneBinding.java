/*
 * Binds one list item layout whose only variable is an exercise of type Trainer; clicks on the
 * item's root are forwarded to that exercise's onClick. Views are located once by mapBindings and
 * handed to ListItemAddExerciseBinding. Dirty bit 0x1 means the exercise changed and 0x2 means a
 * full rebind; executeBindings attaches the click listener only on a full rebind, which is enough
 * because the listener reads the current exercise at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.mare.R;

import exercise.Trainer;
import callback.ClickListenerHolder;

@SuppressWarnings("all")
public class ItemExerciseDoneBinding extends ListItemAddExerciseBinding implements ClickListenerHolder.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;


    // Click Call Backs
    private final android.view.View.OnClickListener mCallback1;


    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids take slots 1 to 4 in the bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.imageViewTickDoneContainer, 1);
        sViewsWithIds.put(R.id.imageViewTickDone, 2);
        sViewsWithIds.put(R.id.txtViewExTitle, 3);
        sViewsWithIds.put(R.id.right_icon, 4);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    // General Purpose Members
    private long mDirtyFlags = -1l;

    public ItemExerciseDoneBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 5 is the array size: the root plus the four listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemExerciseDoneBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments are passed by the superclass's parameter order, not slot order: slot 2
        // (imageViewTickDone), then slot 1 (its container), slot 4 (right_icon) and slot 3
        // (txtViewExTitle).
        super(bindingComponent, root, 0
            , (com.solnotor.mywellness.sdk.android.core.widget.AspectRatioImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // listeners
        this.mCallback1 = new ClickListenerHolder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setExercise(@Nullable Trainer Exercise) {
        // Setting the exercise only raises bit 0x1, which does not re-run the listener step; 34 is
        // the same variable id that setVariable accepts.
        this.mExercise = Exercise;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2l) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {

        // Read once into a local so the null check and the call use the same reference even if
        // setExercise replaces it in between; with no exercise set, a click does nothing.
        final Trainer exercise = mExercise;
        boolean exerciseJavaLangObjectNull = false;



        exerciseJavaLangObjectNull = (exercise) != (null);
        if (exerciseJavaLangObjectNull) {

            exercise.onClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The variable ids are the ones the setters notify.
        boolean variableSet = true;
        if (34 == variableId) {
            setExercise((Trainer) variable);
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
