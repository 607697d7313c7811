/*
 * Binds a description variable to a text view. setDescription stores the value, flags it and
 * requests a rebind. executeBindings then sets the text and passes whether the text is empty to
 * BindingAdapters.setHidden. The view field and the description holder come from the superclass.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import adapters.BindingAdapters;

public class TextVisibilityBinding extends ListitemWorkoutEngineViewerDescBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits are set at first; the constructor's invalidateAll replaces that with 0x2, so the
     * first pass applies the description.
     */
    private long mDirtyFlags = -1L;

    public TextVisibilityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TextVisibilityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the one view mapBindings collected, and it becomes the superclass's
        // descriptionView. The 0 passed on means no observable fields are tracked.
        super(bindingComponent, root, 0, (MyWellnessTextView) bindings[0]);
        this.descriptionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setDescription(@Nullable String Description) {
        this.description = Description;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/local variables
        java.lang.String description = this.description;
        // TextUtils.isEmpty is true for both null and "", so either value sends true to setHidden,
        // while "Run" sends false.
        boolean descriptionEmpty = false;

        // Bit 0: description changed, bit 1: full rebind requested.
        if ((dirtyFlags & 0x3L) != 0) {


                // read descriptionEmpty = android.text.TextUtils.isEmpty(description)
               descriptionEmpty = TextUtils.isEmpty(description);
        }
        // The second check repeats the first mask, so the text and the emptiness flag are applied
        // together from the same snapshot of dirtyFlags.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionView, description);
            BindingAdapters.setHidden(this.descriptionView, descriptionEmpty);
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

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The variable ids are the ones the setters notify.
        boolean variableSet = true;
        if (11 == variableId) {
            setDescription((String) variable);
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
