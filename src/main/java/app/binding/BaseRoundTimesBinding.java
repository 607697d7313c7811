/*
 * Holds a round-times row's two text views and the click listener and enabled flag that its layout
 * binds. The views are fixed at construction, while the two bindable values reach the layout
 * through the abstract setters that a concrete binding implements.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;

/**
 * Data binding base for a group's round times row (RoundTimesBinding).
 */
public abstract class BaseRoundTimesBinding extends ViewDataBinding {
    @NonNull
    public final com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView groupName;

    @NonNull
    public final com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView roundTimes;

    /**
     * Protected so the concrete binding can read it; callers change it only through
     * setClickListener.
     */
    @Bindable
    protected android.view.View.OnClickListener clickListener;

    /**
     * A boxed Boolean, so it can also be null, as the setter's Nullable parameter allows.
     */
    @Bindable
    protected Boolean enabled;

    protected BaseRoundTimesBinding(Object _bindingComponent, View _root, int _localFieldCount, com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView groupName, com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView roundTimes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupName = groupName;
        this.roundTimes = roundTimes;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    public abstract void setEnabled(@Nullable Boolean enabled);
}
