/*
 * Keeps one text view in step with a String variable through the data binding runtime. setText
 * stores the value in the inherited field, sets bit 1, notifies listeners and requests a rebind.
 * When the pass runs, executeBindings takes a snapshot of the flags, clears them under the lock
 * and writes the text into the view. The private constructor maps two views and calls
 * invalidateAll, so the first pass writes the text even if setText was never called.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public class DescriptionBinding extends TextBindingBase {

    /**
     * Both are null: the layout has no included layouts and no id-to-slot map.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

    private final MyWellnessTextView textView;

    private final RelativeLayout rootView;

    // Bit 1: text changed, bit 2: everything invalidated.
    private long dirtyFlags = -1L;

    public DescriptionBinding(DataBindingComponent bindingComponent, View view) {
        // The slot count of 2 matches the two array entries, bindings[0] and bindings[1], that the
        // private constructor reads.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewsWithIds));
    }

    @Override
    public void setText(String text) {
        this.text = text;
        // Every read and write of dirtyFlags takes the same lock, so a bit set here cannot be lost
        // between executeBindings reading the flags and clearing them.
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long oldDirtyFlags;
        synchronized (this) {
            oldDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // The text is read after the flags are cleared. A setText that arrives later sets bit 1
        // again and leads to another pass.
        String text = this.text;

        // Mask 3 covers both bits. After setText alone the flags are 1, and after invalidateAll
        // they are 2; either gives a nonzero result, so the text is written. With 0, the view is
        // left untouched.
        if ((oldDirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(textView, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings, because dirtyFlags
            // never starts at zero.
            if (dirtyFlags != 0L) {
                return true;
            }
            else {
			    return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 instead of ORing it in, which can drop bit 1. Bit 2 alone still passes the
            // mask in executeBindings, so the text is still written.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    private DescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 matches onFieldChange, which observes nothing.
        super(bindingComponent, root, 0);
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.textView = (MyWellnessTextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        // Replaces the starting value of -1 with 2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The variable ids are the ones the setters notify.
        boolean variableSet = true;
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout.
        if (42 == variableId) {
            setText((String) variable);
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
