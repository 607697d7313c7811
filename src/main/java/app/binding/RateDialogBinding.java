/*
 * Data binding for the rating dialog layout that only exposes its views and binds no expressions.
 * mapBindings finds twelve views: the root at index 0 and eleven children placed by the id table
 * in the static block. The constructor passes the children to the superclass in that class's
 * parameter order. The dirty flag serves only hasPendingBindings: invalidateAll sets it and
 * executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

public class RateDialogBinding extends RateDialogBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each child view id to its slot in the array that mapBindings returns. The static block
     * fills it during class initialization, before any instance is built.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;

    private final ScrollView scrollView;
    public RateDialogBinding(DataBindingComponent bindingComponent, View rootView) {
        // 12 is the array size: the root plus the eleven entries of sViewsWithIds.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 12, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on a variable, so a pass only marks the binding clean.
            dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
    private RateDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameters, not index order: btnConfirm 10, btnSkip
        // 11, icon 1, message 3, rate_1 to rate_5 at 5 through 9, rate_title 4, title 2.
        super(bindingComponent, root, 0
            , (RoundButton) bindings[10]
            , (RoundButton) bindings[11]
            , (ImageView) bindings[1]
            , (MyWellnessTextView) bindings[3]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (MyWellnessTextView) bindings[4]
            , (MyWellnessTextView) bindings[2]
            );
        this.scrollView = (ScrollView) bindings[0];
        // Only the root's tag is cleared; the children are located through the id table.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Slot 0 is left for the root, so child slots start at 1.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.message, 3);
        sViewsWithIds.put(R.id.rate_title, 4);
        sViewsWithIds.put(R.id.rate_1, 5);
        sViewsWithIds.put(R.id.rate_2, 6);
        sViewsWithIds.put(R.id.rate_3, 7);
        sViewsWithIds.put(R.id.rate_4, 8);
        sViewsWithIds.put(R.id.rate_5, 9);
        sViewsWithIds.put(R.id.btnConfirm, 10);
        sViewsWithIds.put(R.id.btnSkip, 11);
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
