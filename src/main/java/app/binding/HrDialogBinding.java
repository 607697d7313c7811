/*
 * Binds the heart-rate dialog layout, which embeds the hr_range_indicator layout as a child
 * binding. executeBindings reads bindingIndex and viewCount from the FrameLayoutsBinding
 * superclass and forwards them to the child as heart rate and indicator position, then runs the
 * child's pending work in the same pass. Masks 5 and 6 tie bits 1 and 2 to those two values, and
 * bit 4, set by invalidateAll, is in both. invalidateAll also invalidates the child, and
 * hasPendingBindings reports work pending in either binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.mare.R;

public class HrDialogBinding extends FrameLayoutsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: slot 1, the indicator's LinearLayout, includes hr_range_indicator at slot 2,
        // and the two IDs below map to slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"hr_range_indicator"}, new int[]{2}, new int[]{R.layout.hr_range_indicator});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hr_dialog_bg, 3);
        sViewsWithIds.put(R.id.hr_workout_chart, 4);
    }

    private final FrameLayout rootFrame;
    private final LinearLayout indicatorLayout;
    private final HrRangeIndicatorBinding hrRangeIndicator;

    private long mDirtyFlags = -1L;

    public HrDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int hr = this.bindingIndex;

        int indicatorPosition = this.viewCount;
        // Mask 6 is bit 2 plus bit 4, so this runs on a position change or after invalidateAll.
        if ((dirtyFlags & 6) != 0) {
            this.hrRangeIndicator.setIndicatorPosition(indicatorPosition);
        }
        if ((dirtyFlags & 5) != 0) {
            this.hrRangeIndicator.setHeartRate(hr);
        }
        // Runs on every pass so the child applies the values just set within this same pass.
        ViewDataBinding.executeBindingsOn(this.hrRangeIndicator);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.hrRangeIndicator.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        // The child gets its own full rebind as well.
        hrRangeIndicator.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No setter of this binding takes a variable: the heart rate and position fields have none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields.
        return false;
    }

    /**
     * Slots 3 and 4, the dialog background and workout chart, go to the superclass; slot 0 is the
     * root frame. setContainedBinding registers the child with this binding before invalidateAll
     * schedules the first pass.
     */
    private HrDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[3]
                , (FrameLayout) bindings[4]
        );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.indicatorLayout = (LinearLayout) bindings[1];
        this.indicatorLayout.setTag(null);
        this.hrRangeIndicator = (HrRangeIndicatorBinding) bindings[2];
        setContainedBinding(this.hrRangeIndicator);
        setRootTag(root);
        invalidateAll();
    }
}
