/*
 * Data binding for a layout with a button and two text views, which binds a click listener and an
 * enabled flag onto the button. setClickListener and setEnabled store their value, set a dirty bit
 * and request a rebind. executeBindings then clears the bits and rewrites only the button
 * properties those bits cover. Clicks go through one reusable OnClickListenerImpl that forwards to
 * whichever listener was bound last.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;

public class RoundTimesBinding extends BaseRoundTimesBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // The two text views are found by these ids into slots 2 and 3 and handed to the base class
    // constructor; slots 0 and 1 come from the layout's tags.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.group_name, 2);
    viewIdMap.put(R.id.roundTimes, 3);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  private final MyWellnessButton button;

  /**
   * Created lazily on the first non-null listener and reused afterwards, so later listeners only
   * replace its target.
   */
  private OnClickListenerImpl clickListenerImpl;

  // bit flags
  private long dirtyFlags = -1;
  public RoundTimesBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
  }

  @SuppressWarnings("UnusedDeclaration")
  private RoundTimesBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[2]
        , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[3]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.button = (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton) bindings[1];
    this.button.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x4 falls inside both the 0x5 and 0x6 masks, so a full invalidate rewrites the listener
        // and the enabled state; 0x1 is the click listener and 0x2 the enabled flag.
        dirtyFlags = 0x4L;
    }
    requestRebind();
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
  public void setClickListener(@Nullable final android.view.View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }
  @Override
  public void setEnabled(@Nullable final Boolean enabled) {
    this.enabled = enabled;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = this.clickListener;
    Boolean enabled = this.enabled;
    OnClickListenerImpl listenerImpl = null;
    boolean enabledBoolean = false;

    if ((dirtyFlags & 0x5L) != 0) {
      // With a null listener, listenerImpl stays null and the button's listener is cleared below.
      if (clickListener != null) {
        if (this.clickListenerImpl == null) {
          this.clickListenerImpl = new OnClickListenerImpl();
        }
        listenerImpl = this.clickListenerImpl.setListener(clickListener);
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // Only TRUE enables; null and FALSE both leave enabledBoolean false.
      if (enabled == Boolean.TRUE) {
        enabledBoolean = true;
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.button.setOnClickListener(listenerImpl);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      BindingAdapters.setEnabled(this.button, enabledBoolean);
    }
  }
  // Forwards clicks to the listener currently bound to the layout
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private android.view.View.OnClickListener listener;
    public OnClickListenerImpl setListener(android.view.View.OnClickListener listener) {
      this.listener = listener;
      // Returning null for a null listener lets a caller clear the button's listener instead of
      // installing a wrapper with no target.
      return listener == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.listener.onClick(arg0);
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The variable ids are the ones the setters notify.
        boolean variableSet = true;
        if (34 == variableId) {
            // The cast accepts null; a value of another type throws ClassCastException.
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (56 == variableId) {
            setEnabled((Boolean) variable);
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
