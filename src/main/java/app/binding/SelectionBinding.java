/*
 * Data-binding implementation for a row layout: four variables feed a dirty-flag bitmask, and
 * executeBindings turns the bits into visibility and text updates on the root, icon, title view
 * and action button. Each setter stores its value, sets one bit under the lock and requests a
 * rebind. executeBindings takes and clears the mask atomically, then applies only the updates
 * whose bits are set. The constructor maps the layout's views by index and marks everything dirty,
 * so the first pass writes every view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnotor.mywellness.mare.R;

import adapters.BindingAdapters;

public class SelectionBinding extends AbstractContentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Places selection_label at slot 4 of the five-entry array that mapBindings fills; the
   * constructor reads slots 0 to 4.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.selection_label, 4);
  }
  // views
  @NonNull
  private final RelativeLayout rootView;
  @NonNull
  private final ImageView icon;

  public SelectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private SelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes slots 1, 4 and 3 to the base constructor; slot 0 is the root and slot 2 the icon
    // below.
    super(bindingComponent, root, 0
        , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[1]
        , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[4]
        , (com.solnotor.mywellness.sdk.android.core.widget.RoundButton) bindings[3]
        );
    this.rootView = (android.widget.RelativeLayout) bindings[0];
    this.rootView.setTag(null);
    this.icon = (android.widget.ImageView) bindings[2];
    this.icon.setTag(null);
    this.titleView.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the invalidate-all bit; every mask in executeBindings includes it, so the next
        // pass rewrites all four views.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.title = Title;
    synchronized(this) {
      // Title is bit 0x4; subtitle is 0x1, flag 0x2 and enabled 0x8.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setFlag(@Nullable Boolean Flag) {
    this.flag = Flag;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }
  @Override
  public void setSubtitle(@Nullable String Subtitle) {
    this.subtitle = Subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }
  @Override
  public void setEnabled(boolean Enabled) {
    this.enabled = Enabled;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(81);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock means a setter that runs during this pass leaves its
      // bit for the next pass rather than losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String subtitle = this.subtitle;
    java.lang.Boolean flag = this.flag;
    java.lang.String title = this.title;
    boolean enabled = this.enabled;

    boolean flagIsNull;
    boolean flagValue = false;

    if ((dirtyFlags & 0x12L) != 0) {
        flagIsNull = flag == null;
        if((dirtyFlags & 0x12L) != 0) {
            if(flagIsNull) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
    }
    else {
        flagIsNull = false;
    }
    // Example: if only setEnabled(false) ran since the last pass, dirtyFlags is 0x8; 0x8 & 0x18 is
    // nonzero, so notEnabled is true and the icon shows, while masks 0x12, 0x11 and 0x14 give zero
    // and the other views are left alone.
    boolean notEnabled = (dirtyFlags & 0x18L) != 0 ? !enabled : false;
    if ((dirtyFlags & 0x12L) != 0) {
        // a missing flag counts as true
        flagValue = flagIsNull ? true : flag.booleanValue();
    }

    if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.setVisible(this.rootView, flagValue);
    }
    if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.setVisible(this.icon, notEnabled);
    }
    if ((dirtyFlags & 0x11L) != 0) {
            // The subtitle value goes into titleView; title goes to actionButton below.
            TextViewBindingAdapter.setText(this.titleView, subtitle);
    }
    if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, title);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // The variable ids are the ones the setters notify.
    boolean variableSet = true;
    if (3 == variableId) {
      setTitle((String) variable);
    } else if (31 == variableId) {
      setFlag((Boolean) variable);
    } else if (54 == variableId) {
      setSubtitle((String) variable);
    } else if (81 == variableId) {
      // ViewDataBinding's unboxing helper turns a null Boolean into false.
      setEnabled(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) variable));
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
