/*
 * Data binding for a chart layout with average and maximum readouts that binds no data of its own.
 * mapBindings fills nine slots, with the root at 0 and the eight views keyed in sViewsWithIds at 1
 * to 8. The constructor hands those eight views to the superclass. Dirty tracking only records
 * whether the first pass is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

/**
 * Binding for a chart with average and maximum values.
 */
public class StatsChartBinding extends IndoorChartBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; the slots must match the indexes
        // the constructor reads, e.g. R.id.chart lands in slot 1 and is cast to LineChart.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chart, 1);
        sViewsWithIds.put(R.id.avg_value, 2);
        sViewsWithIds.put(R.id.avg_uom, 3);
        sViewsWithIds.put(R.id.avg_icon, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.max_value, 6);
        sViewsWithIds.put(R.id.max_uom, 7);
        sViewsWithIds.put(R.id.max_icon, 8);
    }

    // views
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public StatsChartBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private StatsChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4]
                , (MyWellnessTextView) bindings[3]
                , (MyWellnessTextView) bindings[2]
                , (LineChart) bindings[1]
                , (View) bindings[5]
                , (ImageView) bindings[8]
                , (MyWellnessTextView) bindings[7]
                , (MyWellnessTextView) bindings[6]
        );
        // Set before invalidateAll, which narrows it to 0x1, so hasPendingBindings stays true from
        // construction until the first executeBindings.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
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
        // With no variables and no observed fields there is nothing to push into the views;
        // clearing the flags is all a pass does, and it makes hasPendingBindings return false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
