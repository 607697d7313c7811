/*
 * Data-binding class for a layout with an app bar, a toolbar, a list and a content container.
 * setRefreshing stores the value, marks it dirty and asks for a rebind. executeBindings later
 * copies the dirty bits, clears them and passes a visibility flag for the content container to
 * BindingAdapters.setVisible. The dirty bits are guarded by the instance lock, so setters and the
 * rebind can run on different threads.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingAdapters;

import com.google.android.material.appbar.AppBarLayout;
import com.solnotor.mywellness.mare.R;

public class AppBarListBinding2 extends AppBarListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps layout ids to slots in the bindings array that mapBindings fills. Slot 0 is the
        // root and slot 1 the content layout, which carry no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.list, 4);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final RelativeLayout contentLayout;
    /**
     * Bit 1 marks refreshing as changed and bit 2 marks a full invalidate; starting at -1 sets
     * every bit, so the first pass always runs.
     */
    private long dirtyFlags = -1;

    public AppBarListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setRefreshing(@Nullable Boolean refreshing) {
        // The field is written outside the lock; only the dirty bit is guarded.
        this.refreshing = refreshing;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 60 is the variable id also accepted by setVariable.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The field is read after the bits are cleared, so a setRefreshing call during this pass
        // sets a new bit and causes another pass.
        Boolean refreshing = this.refreshing;
        boolean visible = false;
        if ((dirtyFlags & 3L) != 0) {
            // The flag is true only for a Boolean identical to Boolean.TRUE; null or false gives
            // false. For example, dirtyFlags 1 with refreshing TRUE passes true.
            visible = refreshing == Boolean.TRUE;
        }

        if ((dirtyFlags & 3L) != 0) {
            BindingAdapters.setVisible(contentLayout, visible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than OR-ing it in; any bit set still satisfies the mask 3 in
            // executeBindings.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    private AppBarListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[2] // appbar
                , (RecyclerView) bindings[4] // list
                , (Toolbar) bindings[3] // toolbar
        );
        // Slot 1 is the content layout found through its binding tag. Clearing the tag leaves the
        // view with no tag after mapping.
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass applies the current null value, which passes
        // false for the content layout.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The variable ids are the ones the setters notify.
        boolean variableSet = true;
        if (60 == variableId) {
            setRefreshing((Boolean) variable);
        } else {
            // Unknown ids leave the binding unchanged and report false.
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
