/*
 * Holds the four views of a metric value layout and four bindable variables: count, label, unit
 * and subtitle. Each variable has an abstract setter that a subclass must implement. No inflate
 * method is declared here, so instances come from outside this class.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class MetricValuesBinding extends ViewDataBinding {
    public final View divider;
    public final MyWellnessTextView valueText;
    public final MyWellnessTextView unitText;
    public final MyWellnessTextView captionText;
    /**
     * Protected backing fields for the setters below; this class itself never reads them, and they
     * start as 0 or null.
     */
    protected int count;
    protected String label;
    protected String unit;
    protected String subtitle;

    protected MetricValuesBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, MyWellnessTextView valueText, MyWellnessTextView unitText, MyWellnessTextView captionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.valueText = valueText;
        this.unitText = unitText;
        this.captionText = captionText;
    }

    public abstract void setCount(int count);

    public abstract void setLabel(String label);

    public abstract void setUnit(String unit);

    public abstract void setSubtitle(String subtitle);
}
