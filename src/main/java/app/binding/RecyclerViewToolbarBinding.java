/*
 * Data binding for a screen with a toolbar, a header and a recycler list. The constructor has
 * mapBindings collect the layout's views into an eight-slot array, hands five of them to
 * RecyclerScreenBinding, keeps three privately, and then marks everything dirty. executeBindings
 * later applies spacing and a flag through BindingAdapters. It is guarded by one dirty bit that
 * invalidateAll sets and executeBindings clears under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import adapters.BindingAdapters;

public class RecyclerViewToolbarBinding extends RecyclerScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps the untagged views to slots 4 to 7 in the bindings array; slots 0 to 3 are filled by
     * mapBindings from the views' binding tags instead.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.toolbar, 4);
        viewIds.put(R.id.available_header, 5);
        viewIds.put(R.id.progressBar, 6);
        viewIds.put(R.id.recyclerView, 7);
    }
    // views
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final RelativeLayout headerLayout;
    @NonNull
    private final MyWellnessTextView headerText;

    public RecyclerViewToolbarBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight is the highest slot used plus one; giving a view a new slot needs this count
        // raised too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }
    private RecyclerViewToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MyWellnessTextView) bindings[5]
            , (MyWellnessTextView) bindings[3]
            , (ProgressBar) bindings[6]
            , (RecyclerView) bindings[7]
            , (Toolbar) bindings[4]
            );
        // The views in slots 0 to 3 were found by their tags, so each of them, messageText
        // included, has its tag reset to null once it is held in a field.
        this.messageText.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.headerText = (MyWellnessTextView) bindings[2];
        this.headerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x1 before
     * construction ends; only bit 0x1 is ever read.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which works because 0x1 is the sole flag.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock, then applies outside it, so an invalidateAll
        // arriving during the adapter calls sets the bit again and queues another pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                BindingAdapters.setFlag(this.messageText, true);
                BindingAdapters.setSpacing(this.messageText, this.messageText.getResources().getDimension(R.dimen.element_spacing));
                 BindingAdapters.setSpacing(this.headerLayout, this.headerLayout.getResources().getDimension(R.dimen.element_spacing));
                 BindingAdapters.setSpacing(this.headerText, this.headerText.getResources().getDimension(R.dimen.element_spacing));
        }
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
