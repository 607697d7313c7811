/*
 * Binds a dialog layout to a CommonDialogFragment.Params value and a click listener. Each setter
 * stores its variable, sets its own dirty bit (0x1 for params, 0x2 for the listener) and requests
 * a rebind, while invalidateAll sets 0x4 to mean everything. executeBindings then copies texts
 * from params into the title, the message and two buttons. It routes both buttons' clicks through
 * one reused ClickListenerDelegate and touches only the parts whose bits are set.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnotor.mywellness.fragment.CommonDialogFragment;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import adapters.BindingAdapters;

public class CommonDialogFragmentBinding extends CommonDialogFragmentBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the icon is found by id, at slot 5. Slots 0 to 4 are the views with bound
        // expressions, located by tag, and their tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 5);
    }


    /**
     * Created lazily on the first bind with a non-null listener and then reused; later listeners
     * replace the one it forwards to.
     */
    private ClickListenerDelegate mClickListenerDelegate;

    private long mDirtyFlags = -1L;

    public CommonDialogFragmentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private CommonDialogFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (FrameLayout) bindings[0]
                , (MyWellnessButton) bindings[4]
                , (MyWellnessButton) bindings[3]
                , (ImageView) bindings[5]
                , (MyWellnessTextView) bindings[2]
                , (MyWellnessTextView) bindings[1]
        );
        this.container.setTag(null);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.messageText.setTag(null);
        this.titleText.setTag(null);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setParams(CommonDialogFragment.Params Params) {
        this.params = Params;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The variable ids are the ones the setters notify.
        boolean variableSet = true;
        if (40 == variableId) {
            setParams((CommonDialogFragment.Params) variable);
        } else if (34 == variableId) {
            setClickListener((View.OnClickListener) variable);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommonDialogFragment.Params params = this.params;
        View.OnClickListener clickListener = this.clickListener;

        String confirmText = null;
        String message = null;
        String title = null;
        String cancelText = null;
        boolean hasCancelText = false;
        ClickListenerDelegate listenerDelegate = null;

        // Mask 5 selects the params bit and the invalidate-all bit. Example: after
        // setClickListener alone the flags are 0x2, so this is 0 and the texts stay as they were,
        // while the mask 6 check below is non-zero.
        long headerFlags = dirtyFlags & 5L;
        if (headerFlags != 0) {
            if (params != null) {
                confirmText = params.getConfirmText();
                message = params.getMessage();
                title = params.getTitle();
                cancelText = params.getCancelText();
            }
            // TextUtils.isEmpty is true for null and for "", so a missing params or an empty
            // cancel text gives false.
            hasCancelText = !TextUtils.isEmpty(cancelText);
        }

        long listenerFlags = dirtyFlags & 6L;
        if (listenerFlags != 0) {
            // With a null listener, listenerDelegate stays null and both buttons get a null click
            // listener.
            if (clickListener != null) {
                ClickListenerDelegate delegate = this.mClickListenerDelegate;
                if (delegate == null) {
                    delegate = new ClickListenerDelegate();
                    this.mClickListenerDelegate = delegate;
                }
                listenerDelegate = delegate.setListener(clickListener);
            }
        }
        // Uses the same mask 6 as listenerFlags.
        if ((dirtyFlags & 0x6L) != 0) {

            this.cancelButton.setOnClickListener(listenerDelegate);

            this.confirmButton.setOnClickListener(listenerDelegate);
        }
        if (headerFlags != 0) {

            TextViewBindingAdapter.setText(this.cancelButton, cancelText);

            BindingAdapters.setShown(this.cancelButton, hasCancelText);

            TextViewBindingAdapter.setText(this.confirmButton, confirmText);

            TextViewBindingAdapter.setText(this.messageText, message);

            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    /**
     * Forwards clicks to whichever listener was set last, so the buttons can keep one object while
     * the listener changes.
     */
    public static class ClickListenerDelegate implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener delegate;

        @Override
        public void onClick(View arg0) {
            this.delegate.onClick(arg0);
        }

        public ClickListenerDelegate setListener(android.view.View.OnClickListener value) {
            this.delegate = value;
            // Returning null for a null value lets the caller install no listener at all, instead
            // of one that would forward to null.
            return (value == null) ? null : this;
        }
    }
}
