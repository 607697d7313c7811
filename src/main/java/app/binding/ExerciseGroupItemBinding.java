/*
 * Binds an exercise-group row layout that declares no variables and no observed fields.
 * mapBindings resolves seven child ids into slots 1 to 7 and places the root RelativeLayout at
 * slot 0. The constructor passes every slot to the base class and then schedules an initial
 * rebind. As with the other data-binding classes here, the single dirty flag starts set and is
 * cleared by executeBindings, which has no view updates to perform.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public class ExerciseGroupItemBinding extends BaseExerciseGroupItemBinding {

    @SuppressWarnings("unused") private static final ViewDataBinding.IncludedLayouts includes = null;
    @SuppressWarnings("unused") private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(com.solnotor.mywellness.mare.R.id.group_done_marker, 1);
        viewsWithIds.put(com.solnotor.mywellness.mare.R.id.frameImage, 2);
        viewsWithIds.put(com.solnotor.mywellness.mare.R.id.imageViewExercise, 3);
        viewsWithIds.put(com.solnotor.mywellness.mare.R.id.overlay, 4);
        viewsWithIds.put(com.solnotor.mywellness.mare.R.id.group_description, 5);
        viewsWithIds.put(com.solnotor.mywellness.mare.R.id.group_name, 6);
        viewsWithIds.put(com.solnotor.mywellness.mare.R.id.imgArrow, 7);
    }

    /**
     * The value -1 keeps hasPendingBindings true until executeBindings first runs and resets the
     * flag to 0.
     */
    private long mDirtyFlags = -1;

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    public ExerciseGroupItemBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 8 covers slot 0 (the root) plus slots 1 to 7 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private ExerciseGroupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed last as the RelativeLayout. The remaining slots are reordered to fit
        // the base constructor, for example slot 2 (frameImage) first and slot 1
        // (group_done_marker) third.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (MyWellnessTextView) bindings[5]
            , (View) bindings[1]
            , (MyWellnessTextView) bindings[6]
            , (ImageView) bindings[3]
            , (ImageView) bindings[7]
            , (View) bindings[4]
            , (RelativeLayout) bindings[0]
            );
        // This relies on the base constructor having already assigned container, because it runs
        // before this line. The tag is cleared before the root is tagged with this binding.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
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
