/*
 * Data binding for a row with an image and two texts, driven by the subtitle, label and title
 * values it inherits from its superclass. invalidateAll sets dirty bit 0x8 and requests a rebind.
 * executeBindings takes and clears the flags under the object lock and tests them against three
 * masks. Each mask includes 0x8, so a full invalidation rewrites all three views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public class MovementDataBinding extends MovementDataBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    /**
     * The all-ones start value is replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    private final RelativeLayout root;
    public MovementDataBinding(DataBindingComponent bindingComponent, View rootView) {
        // mapBindings collects four views: the root at 0, the image at 1, the first text at 2 and
        // the second text at 3.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 4, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The three values are read once, after the flags are cleared, so the pass works from one
        // snapshot.
        String subtitleString = subtitle;
        String labelString = label;
        String titleString = title;

        // The masks are 9 = 0x1|0x8 for the first text, 0xa = 0x2|0x8 for the second text and 0xc
        // = 0x4|0x8 for the image. With flags 0x8, all three tests are non-zero.
        long dirtyFlags1 = 0xaL & dirtyFlags;
        long dirtyFlags2 = dirtyFlags & 0xcL;

        if ((dirtyFlags & 9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, subtitleString);
        }
        if (dirtyFlags1 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, labelString);
        }
        if (dirtyFlags2 != 0) {
                // The title string is the value handed to loadImage as the image source.
                adapters.BindingAdapters.loadImage(this.image, titleString);
        }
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
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    private MovementDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image view goes to the superclass constructor, while the two text views are kept in
        // fields of this class.
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.firstText = (MyWellnessTextView) bindings[2];
        this.firstText.setTag(null);
        this.secondText = (MyWellnessTextView) bindings[3];
        this.secondText.setTag(null);
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Assigned in the constructor after the superclass call, so both are set before invalidateAll
     * schedules the first pass.
     */
    private final MyWellnessTextView firstText;
    private final MyWellnessTextView secondText;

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
