/*
 * Pushes name, value and unit strings into a heading, a primary and a secondary text view under a
 * relative layout root. Each setter stores its string, sets its own dirty bit and asks for a
 * rebind. executeBindings later takes and clears the flags under the lock and updates only the
 * views whose bits are set. Bit 0x8 marks a full refresh and reaches all three views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.mare.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextPairBindingImpl extends ListitemResultsWorkoutPropertyBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the separator id to slot 4 of the mapped-bindings array, which the private constructor
     * hands to the superclass.
     */
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.separator, 4);
    }
    private final android.widget.RelativeLayout rootView;
    private final com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView textHeading;
    private final com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView textPrimary;
    private final com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView textSecondary;

    public TextPairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Collects five views from root into an array; slots 0 to 3 become the root and the three
        // text views below, and slot 4 becomes the separator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private TextPairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            );
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.textHeading = (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[1];
        this.textHeading.setTag(null);
        this.textPrimary = (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[2];
        this.textPrimary.setTag(null);
        this.textSecondary = (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[3];
        this.textSecondary.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so all three text views get their initial text even before any
        // setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with the full-refresh bit;
                // 0x8 is inside every mask in executeBindings, so all three views are still
                // rewritten.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The variable ids are the ones the setters notify.
        boolean variableSet = true;
        if (14 == variableId) {
            setName((java.lang.String) variable);
        } else if (37 == variableId) {
            setValue((java.lang.String) variable);
        } else if (77 == variableId) {
            setUnit((java.lang.String) variable);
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

    @Override
    public void setName(java.lang.String Name) {
        this.name = Name;
        synchronized(this) {
            // 0x4 is name's bit; the mask 0xc used for textHeading is this bit plus the
            // full-refresh bit 0x8.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setValue(java.lang.String Value) {
        this.value = Value;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setUnit(java.lang.String Unit) {
        this.unit = Unit;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are read and cleared together under the lock, so a setter that runs after this
            // point leaves its bit for the next pass instead of having it lost.
            this.dirtyFlags = 0;
        }
        java.lang.String value = this.value;
        // The local Name holds unit, not name; it is what textSecondary receives.
        java.lang.String Name = this.unit;
        java.lang.String name = this.name;

        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.textHeading, name);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Example: after only setValue, dirtyFlags is 0x1; 0x1 & 0x9 is non-zero, so
            // textPrimary is updated, while 0x1 & 0xc and 0x1 & 0xa are zero and the other two
            // views keep their text.
            TextViewBindingAdapter.setText(this.textPrimary, value);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.textSecondary, Name);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
