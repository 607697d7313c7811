/*
 * Data-binding class for a layout with a list and a loading layout whose visibility follows a
 * single Boolean busy variable. Constructing it maps the views, clears their binding tags and
 * calls invalidateAll, which marks everything dirty and requests a rebind. setBusy, or setVariable
 * with id 35, stores the value, sets dirty bit 0x1 and requests another rebind. executeBindings
 * later takes and clears the dirty bits under the object lock and applies busy to the two views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.solnotor.mywellness.mare.R;

import adapters.BindingAdapters;

public class AppBarContentBinding extends AppBarContentBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the bindings array that mapBindings fills. Slot 0 is the root, and
     * slots 1 and 2 are filled from view tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.app_bar_layout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }


    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public AppBarContentBinding(DataBindingComponent bindingComponent, View view) {
        // 6 is the array size, one more than the highest slot used.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private AppBarContentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (AppBarLayout) bindings[4]
                , (CoordinatorLayout) bindings[3]
                , (RecyclerView) bindings[1]
                , (RelativeLayout) bindings[2]
                , (Toolbar) bindings[5]
        );
        // Clears the tags mapBindings read to locate these views.
        this.list.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for all bindings and 0x1 for busy; executeBindings checks both
            // together with mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setBusy(Boolean Busy) {
        this.busy = Busy;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and resets the flags in one locked step, so a setter running concurrently
            // sets bits for the next pass rather than having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: setBusy(true) stores Boolean.TRUE, so the list gets false and loadingLayout
        // gets true. setBusy(false) reverses them, and a null busy passes false to both.
        java.lang.Boolean b = this.busy;
        boolean javaLangObjectBusy = false;
        boolean javaLangObjectBusyGet = false;


        if ((dirtyFlags & 0x3L) != 0) {


            javaLangObjectBusyGet = b == Boolean.TRUE;

            javaLangObjectBusy = b == Boolean.FALSE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setVisible(this.list, javaLangObjectBusy);


            BindingAdapters.setVisible(this.loadingLayout, javaLangObjectBusyGet);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The variable ids are the ones the setters notify.
        boolean variableSet = true;
        if (35 == variableId) {
            setBusy((Boolean) variable);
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
