package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

/**
 * Data binding base for the heart-rate range indicator (HrBandsBinding): the value and where the indicator sits.
 */
public abstract class HrRangeIndicatorBinding extends ViewDataBinding {
    @Bindable
    protected int heartRate;

    @Bindable
    protected int indicatorPosition;

    protected HrRangeIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setHeartRate(int heartRate);

    public abstract void setIndicatorPosition(int indicatorPosition);

    /** Inflates hr_range_indicator through DataBindingUtil, which maps it to its binding implementation. */
    @NonNull
    public static HrRangeIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.hr_range_indicator, root, attachToRoot);
    }
}
