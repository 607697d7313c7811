/*
 * Data binding for a collapsing header layout. Its only bound variable is headerVisible, which
 * sets the visibility of a frame container. The static id map places seven views into slots 2 to 8
 * of the array that mapBindings fills. The private constructor passes those views to the
 * CollapsingHeaderBinding2 constructor and keeps slots 0 and 1 for itself. setHeaderVisible sets
 * bit 1, invalidateAll sets bit 2, and executeBindings copies and clears the flags under the lock
 * before applying the visibility.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingAdapters;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.AspectRatioImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public class RoutinesHeaderBinding extends CollapsingHeaderBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // Keys are view ids and values are slot indexes. Each slot number must match the cast used
        // for that slot in the private constructor; otherwise the cast throws ClassCastException.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.coordinator, 2);
        viewsWithIds.put(R.id.appbar, 3);
        viewsWithIds.put(R.id.collapsing_toolbar, 4);
        viewsWithIds.put(R.id.header_image, 5);
        viewsWithIds.put(R.id.toolbar, 6);
        viewsWithIds.put(R.id.subtitle, 7);
        viewsWithIds.put(R.id.routines_list, 8);
    }

    private final FrameLayout frameContainer;
    private final RelativeLayout rootLayout;
    // Bit 1: headerVisible changed, bit 2: everything invalidated.
    private long dirtyFlags = -1L;

    public RoutinesHeaderBinding(DataBindingComponent bindingComponent, View view) {
        // Nine slots, indexes 0 to 8; the highest, 8, holds the routines list.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includes, viewsWithIds));
    }

    @Override
    public void setHeaderVisible(Boolean headerVisible) {
        this.headerVisible = headerVisible;
        // Every read and write of dirtyFlags takes the same lock, so a bit set here cannot be lost
        // between executeBindings reading the flags and clearing them.
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        // Read after the flags are cleared. A later setHeaderVisible sets bit 1 again and leads to
        // another pass.
        Boolean headerVisible = this.headerVisible;
        // Nonzero when either bit is set: 1 after setHeaderVisible and 2 after invalidateAll.
        long dataBindingMarker = localDirtyFlags & 3L;
        // True only when headerVisible is the Boolean.TRUE instance; null and false both give
        // false, so they hide the container.
        boolean visibility = dataBindingMarker != 0L && headerVisible == Boolean.TRUE;

        // With no dirty bit the container is left as it is, and its previous visibility remains.
        if (dataBindingMarker != 0L) {
            BindingAdapters.setVisible(frameContainer, visibility);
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
            // Assigns 2 and drops bit 1. executeBindings treats either bit the same way, so the
            // visibility is still applied.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    private RoutinesHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base class in the order its constructor takes them, not in slot order:
        // appbar 3, collapsing toolbar 4, coordinator 2, header image 5, routines list 8, subtitle
        // 7, toolbar 6.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[3], (CollapsingToolbarLayout) bindings[4], (CoordinatorLayout) bindings[2], (AspectRatioImageView) bindings[5], (RecyclerView) bindings[8], (MyWellnessTextView) bindings[7], (Toolbar) bindings[6]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Slot 1 is not in the id map; it is the only view that executeBindings changes.
        this.frameContainer = (FrameLayout) bindings[1];
        this.frameContainer.setTag(null);

        setRootTag(root);
        // Replaces the starting value of -1 with 2 and schedules the first pass, so the visibility
        // is applied even if headerVisible is never set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The variable ids are the ones the setters notify.
        boolean variableSet = true;
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout.
        if (35 == variableId) {
            setHeaderVisible((Boolean) variable);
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
