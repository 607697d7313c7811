/*
 * Binds a class-list row whose six child views are fixed and which declares no data variables. A
 * static table gives each view ID a slot in the array that mapBindings fills, and the constructor
 * casts those slots and hands them to the superclass. The dirty-flag methods only record whether a
 * rebind is pending, because executeBindings has nothing to write into the views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.mare.R;

public class ClassItemBinding extends ClassItemLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view ID to its slot in the bindings array; slot 0 is kept for the root,
     * which is why 7 slots are requested below.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.class_icon_container, 1);
        sViewsWithIds.put(R.id.class_icon, 2);
        sViewsWithIds.put(R.id.class_date, 3);
        sViewsWithIds.put(R.id.class_name, 4);
        sViewsWithIds.put(R.id.class_hours, 5);
        sViewsWithIds.put(R.id.class_room, 6);
    }
    private final android.widget.RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ClassItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // For example, class_date is mapped to 3, so mapBindings places that view at bindings[3],
        // which the constructor passes as the first view argument.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ClassItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[3]
                , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[4]
                , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[6]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared once it has been taken from slot 0, and setRootTag then links
        // the root view back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true until executeBindings resets
            // the flags to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
