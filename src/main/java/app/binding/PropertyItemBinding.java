/*
 * Connects the eleven views of an item card to the superclass's fields and otherwise does nothing.
 * It declares no variables and observes no fields. Its executeBindings updates no view and only
 * clears the pending flag, so hasPendingBindings returns true from construction until the first
 * bind pass runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.mare.R;

public class PropertyItemBinding extends MyActivitiesLogbookItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txtTimestampTime, 1);
        sViewsWithIds.put(R.id.third_party_icon, 2);
        sViewsWithIds.put(R.id.imgImage, 3);
        sViewsWithIds.put(R.id.viewOverlay, 4);
        sViewsWithIds.put(R.id.info, 5);
        sViewsWithIds.put(R.id.icon, 6);
        sViewsWithIds.put(R.id.txtPropertyValue, 7);
        sViewsWithIds.put(R.id.txtPropertyUm, 8);
        sViewsWithIds.put(R.id.txtTitle, 9);
        sViewsWithIds.put(R.id.hr_training_icon, 10);
    }

    public PropertyItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: the ten mapped views plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PropertyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers fix each view's place in the array, while the casts feed them in the
        // superclass parameter order. For example, slot 10 goes first and slot 0, the CardView,
        // goes fifth. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (com.solnotor.sdk.theme.widget.SolnotorTextView) bindings[8]
            , (com.solnotor.sdk.theme.widget.SolnotorTextView) bindings[7]
            , (com.solnotor.sdk.theme.widget.SolnotorTextView) bindings[1]
            , (com.solnotor.sdk.theme.widget.SolnotorTextView) bindings[9]
            , (android.view.View) bindings[4]
            );
        // Only card has its tag cleared; the other views were located through the id map.
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, because no variable needs its own bit.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views, so the pass just clears the flag, which makes
        // hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
