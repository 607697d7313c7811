/*
 * Binds a single text view to a label variable. setLabel stores the value, marks it dirty and asks
 * for a rebind, and executeBindings later pushes the label into the view. Dirty bits, guarded by
 * the object's lock, let several updates made before a rebind collapse into one setText call.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public class TextStringBinding extends ListitemHeaderLabelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final MyWellnessTextView mboundView0;

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces that with 0x2, so the
     * first pass is a full rebind.
     */
    private long mDirtyFlags = -1L;

    public TextStringBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of views mapBindings collects; with no includes and no id map, the
        // only entry is at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TextStringBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (MyWellnessTextView) bindings[0];
        // Clears the tag that mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLabel(@Nullable String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 72 is the id setLabel notifies.
        if (72 == variableId) {
            setLabel((String) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a setLabel that lands while bindings run
            // sets a fresh bit, which is applied on the next pass. For example, a setLabel before
            // the first pass gives 0x2 | 0x1 = 0x3 and one setText call.
            mDirtyFlags = 0;
        }
        // field/local variables
        java.lang.String label = this.mLabel;

        // Bit 0: label changed, bit 1: full rebind requested.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, label);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
