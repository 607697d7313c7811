/*
 * Holds the heart-rate zones screen's toolbar, title and five included zone rows, each itself a
 * MetricValuesBinding. The constructor stores them once, and the screen sets each zone row's
 * values through that row's own binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

/**
 * Data binding base for the heart-rate zones screen (HrZoneBinding): five included zone rows, title and toolbar.
 */
public abstract class HrZoneBaseBinding extends ViewDataBinding {
    /**
     * The zone fields are declared alphabetically, not in zone order; by their names, the zones
     * from lowest to highest are veryLightZone, lightZone, moderateZone, hardZone and
     * veryHardZone.
     */
    @NonNull
    public final MetricValuesBinding hardZone;

    @NonNull
    public final MetricValuesBinding lightZone;

    @NonNull
    public final MetricValuesBinding moderateZone;

    @NonNull
    public final MyWellnessTextView title;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final MetricValuesBinding veryHardZone;

    @NonNull
    public final MetricValuesBinding veryLightZone;

    /**
     * Arguments come in the same alphabetical order as the fields, and all five zone rows share
     * one type, so swapping two of them here would compile without error.
     */
    protected HrZoneBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, MetricValuesBinding hardZone, MetricValuesBinding lightZone, MetricValuesBinding moderateZone, MyWellnessTextView title, Toolbar toolbar, MetricValuesBinding veryHardZone, MetricValuesBinding veryLightZone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hardZone = hardZone;
        this.lightZone = lightZone;
        this.moderateZone = moderateZone;
        this.title = title;
        this.toolbar = toolbar;
        this.veryHardZone = veryHardZone;
        this.veryLightZone = veryLightZone;
    }
}
