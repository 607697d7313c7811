/*
 * Abstract base for the chart selector layout, holding its three frames and the period spinner;
 * concrete bindings pass these views in through the protected constructor. Both inflate forms go
 * through ViewDataBinding.inflateInternal with R.layout.view_chart_selector.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.mare.R;

@SuppressWarnings("all")
public abstract class ViewChartSelectorBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameFirst;
    @NonNull
    public final FrameLayout frameSecond;
    @NonNull
    public final FrameLayout frameThird;
    @NonNull
    public final Spinner spinnerPeriod;

    protected ViewChartSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameFirst
        , FrameLayout frameSecond
        , FrameLayout frameThird
        , Spinner spinnerPeriod
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.frameThird = frameThird;
        this.spinnerPeriod = spinnerPeriod;
    }

    @NonNull
    public static ViewChartSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil, which is null unless one has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewChartSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                   @Nullable Object component) {
        // The result is cast to this base type, so this only works when the binding created for
        // the layout extends ViewChartSelectorBinding.
        return (ViewChartSelectorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_chart_selector, root, attachToRoot, component);
    }
}
