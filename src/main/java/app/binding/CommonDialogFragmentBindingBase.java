/*
 * Holds the common dialog's container, icon, title, message and two buttons, plus two bindable
 * variables: the dialog's Params and one click listener. The concrete binding implements the two
 * setters, and the fields stay protected so that only subclasses read them directly.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fragment.CommonDialogFragment;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

/**
 * Data binding base of the common dialog's layout (CommonDialogFragmentBinding): its views, the
 * dialog's params and the listener both buttons report to.
 */
public abstract class CommonDialogFragmentBindingBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final MyWellnessButton cancelButton;

    @NonNull
    public final MyWellnessButton confirmButton;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final MyWellnessTextView messageText;

    @NonNull
    public final MyWellnessTextView titleText;

    /**
     * Dialog parameters of the fragment's nested Params type; null until it is assigned.
     */
    @Bindable
    protected CommonDialogFragment.Params params;

    /**
     * A single listener receives clicks from both buttons, so it has to tell them apart by the
     * View passed to onClick, for example by comparing it with cancelButton or confirmButton.
     */
    @Bindable
    protected View.OnClickListener clickListener;

    protected CommonDialogFragmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container, MyWellnessButton cancelButton, MyWellnessButton confirmButton,
            ImageView icon, MyWellnessTextView messageText, MyWellnessTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.icon = icon;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    public abstract void setParams(CommonDialogFragment.Params params);

    public abstract void setClickListener(View.OnClickListener clickListener);
}
