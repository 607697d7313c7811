/*
 * Implements the data binding for a chart selector layout with no variables. The static id table
 * maps four view ids to slots 1 to 4 of the five-entry array that mapBindings fills, and slot 0 is
 * the root RelativeLayout. The constructor passes those slots to the parent. With nothing to bind,
 * executeBindings only clears the flag that invalidateAll sets, so hasPendingBindings turns false
 * after the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.mare.R;

public class SpinnerChartBinding extends ViewChartSelectorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views listed here are found by id rather than by binding tag; each value is that view's
        // slot in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinner_chart_container, 1);
        sViewsWithIds.put(R.id.spinner_chart_selection, 2);
        sViewsWithIds.put(R.id.chart_container, 3);
        sViewsWithIds.put(R.id.chart_loader, 4);
    }

    private final RelativeLayout mRootLayout;

    /**
     * Starts with all bits set, so the binding reports pending work even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SpinnerChartBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SpinnerChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the parent in the order 3, 4, 1, 2, that is chart_container, chart_loader,
        // spinner_chart_container, spinner_chart_selection.
        super(bindingComponent, root, 0, (FrameLayout) bindings[3], (FrameLayout) bindings[4], (FrameLayout) bindings[1], (Spinner) bindings[2]);
        this.mRootLayout = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared here; the four id-mapped views are not looked up by tag.
        this.mRootLayout.setTag(null);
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
            // Sets a single bit so hasPendingBindings is true until the next executeBindings
            // clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
