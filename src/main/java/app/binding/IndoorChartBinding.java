/*
 * Declares the data-binding holder for the indoor chart layout: eight view references captured at
 * construction and two static inflate entry points. The class is abstract and declares no
 * variables or setters. inflate asks ViewDataBinding.inflateInternal to build the binding object
 * for the layout and casts the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class IndoorChartBinding extends ViewDataBinding {
    public final ImageView icon;
    public final MyWellnessTextView valueText;
    public final MyWellnessTextView unitText;
    public final LineChart chart;
    public final View divider;
    public final ImageView arrowIcon;
    public final MyWellnessTextView captionText;
    public final MyWellnessTextView subtitleText;

    /**
     * The three leading arguments go straight to ViewDataBinding; the rest are the layout's views,
     * stored in the order given.
     */
    protected IndoorChartBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, MyWellnessTextView valueText, MyWellnessTextView unitText, LineChart chart, View divider, ImageView arrowIcon, MyWellnessTextView captionText, MyWellnessTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.valueText = valueText;
        this.unitText = unitText;
        this.chart = chart;
        this.divider = divider;
        this.arrowIcon = arrowIcon;
        this.captionText = captionText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static IndoorChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil.getDefaultComponent(), so callers need not supply a binding
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IndoorChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot is handed to the library rather than handled by a manual addView; the cast
        // throws ClassCastException if the layout yields another binding type.
        return (IndoorChartBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chart_indoor, root, attachToRoot, bindingComponent);
    }
}
