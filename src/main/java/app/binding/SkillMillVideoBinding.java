/*
 * Concrete data binding for a video screen layout whose views are handed to the
 * ButtonsLayoutBinding superclass. The public constructor maps the inflated tree into a
 * fourteen-slot array, and the private one casts each slot to its view type, binds an optional
 * included layout, records the binding on the root and schedules a first pass. The dirty flag is
 * the only mutable state: invalidateAll sets it, hasPendingBindings reads it, and executeBindings
 * clears it without touching any view, since the layout has no variables or observed fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.mare.R;

public class SkillMillVideoBinding extends ButtonsLayoutBinding  {
    /**
     * Null because no included layouts are registered through mapping; slot 2 is turned into a
     * binding separately in the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.background, 3);
        sViewsWithIds.put(R.id.background_overlay, 4);
        sViewsWithIds.put(R.id.pageLoading, 5);
        sViewsWithIds.put(R.id.pageContent, 6);
        sViewsWithIds.put(R.id.message, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.icon, 9);
        sViewsWithIds.put(R.id.skillmill_video, 10);
        sViewsWithIds.put(R.id.track_result_container, 11);
        sViewsWithIds.put(R.id.track_result_caption, 12);
        sViewsWithIds.put(R.id.btn_track_result, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @Nullable
    private final app.binding.GetAppBinding includedBinding;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SkillMillVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots cover indices 0 to 13: the id map fills 3 to 13, and the constructor
        // reads 0 as the root, 1 as a frame layout and 2 as the view for the included binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SkillMillVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, /*variableCount*/ 0
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (com.solnotor.mywellness.sdk.android.core.widget.RoundButton) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (com.solnotor.mywellness.sdk.android.core.widget.RoundButton) bindings[10]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[8]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 2 may be empty, in which case no included binding is created and the field stays
        // null.
        this.includedBinding = (bindings[2] != null) ? app.binding.GetAppBinding.bind((android.view.View) bindings[2]) : null;
        this.frameContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout has nothing else to track; any nonzero
                // value, including the all-ones start value, means a pass is pending.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
