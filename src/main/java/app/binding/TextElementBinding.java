/*
 * Data binding for a metric element made of a divider and value, unit and caption texts. Each of
 * the four setters stores a value, sets its own dirty bit, notifies its property id and requests a
 * rebind, while invalidateAll sets bit 0x10. executeBindings clears the flags under the lock and
 * updates only the views whose mask meets a set bit. Bit 0x10 is in every mask, so a full pass
 * refreshes all views and also applies the root's spacing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public class TextElementBinding extends MetricValuesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x10.
     */
    private long dirtyFlags = -1;

    public TextElementBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TextElementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1]
                , (MyWellnessTextView) bindings[4]
                , (MyWellnessTextView) bindings[3]
                , (MyWellnessTextView) bindings[2]
        );
        this.divider.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        this.captionText.setTag(null);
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
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setCount(int count) {
        this.count = count;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLabel(String Label) {
        // The value goes into the field named subtitle, which executeBindings shows in valueText
        // (bit 0x2, mask 0x12).
        this.subtitle = Label;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setUnit(String Unit) {
        this.unit = Unit;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String Subtitle) {
        // Stored in the field named label, which executeBindings shows in captionText (bit 0x1,
        // mask 0x11).
        this.label = Subtitle;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The variable ids are the ones the setters notify.
        boolean variableSet = true;
        if (7 == variableId) {
            // A null value for id 7 throws NullPointerException when it is unboxed to int.
            setCount((Integer) variable);
        } else if (11 == variableId) {
            setLabel((String) variable);
        } else if (68 == variableId) {
            setUnit((String) variable);
        } else if (72 == variableId) {
            setSubtitle((String) variable);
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int count = this.count;
        String subtitle = this.label;
        String label = this.subtitle;
        String uOM = this.unit;

        long dirtyFlagsBit1 = dirtyFlags & 0x11L;
        // Each mask pairs one setter bit with 0x10: after setUnit alone the flags are 0x8, which
        // meets only 0x18, so only unitText changes.
        long dirtyFlagsBit1Comp = dirtyFlags & 0x12L;
        long dirtyFlagsBit3 = dirtyFlags & 0x18L;

        if ((dirtyFlags & 0x14L) != 0) {
            // count is treated as a colour int and turned into a drawable for the divider's
            // background.
            ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(count));
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Spacing comes from the element_spacing dimension and is applied only on a full
            // invalidation, because no setter touches it.
            BindingAdapters.setSpacing(this.rootLayout, this.rootLayout.getResources().getDimension(R.dimen.element_spacing));
        }
        if (dirtyFlagsBit1Comp != 0) {
            TextViewBindingAdapter.setText(this.valueText, label);
        }
        if (dirtyFlagsBit3 != 0) {
            TextViewBindingAdapter.setText(this.unitText, uOM);
        }
        if (dirtyFlagsBit1 != 0) {
            TextViewBindingAdapter.setText(this.captionText, subtitle);
        }
    }
}
