/*
 * Declares the views and variables of a heart-rate chart layout that is driven through the data
 * binding library rather than plain lookups. Twelve variables are held in protected fields and set
 * through abstract setters, so a concrete subclass decides how each new value reaches the views.
 * The variables are a click listener, visibility and state flags, titles, start and end times, a
 * unit label and value text. The twenty-two child views arrive already resolved and are kept in
 * public final fields. The root and binding component go to the ViewDataBinding superclass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.support.view.TrainingIntensityView;
import com.solnotor.mywellness.ui.chart.hr.bar.HRBarChartView;
import com.solnotor.mywellness.ui.chart.hr.box.HRInfoBoxView;
import com.solnotor.mywellness.ui.chart.hr.line.HRLineChartView;
import com.solnotor.mywellness.widget.ChartSelectorWidget;

public abstract class HeartRateChartBinding extends ViewDataBinding {

    /**
     * Holds the listener for subclasses; nothing in this class reads it.
     */
    protected View.OnClickListener clickListener;

    /**
     * Abstract: each setter here only declares its variable. Storing the value and refreshing the
     * views is up to the subclass.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * The flags are boxed Booleans, so each can be null as well as true or false. Code that
     * unboxes one without a null check throws NullPointerException.
     */
    protected Boolean chartVisible;

    public abstract void setChartVisible(Boolean chartVisible);

    protected Boolean lineVisible;

    public abstract void setLineVisible(Boolean lineVisible);

    /**
     * The text variables are plain Strings that may be null. This class neither formats nor checks
     * them.
     */
    protected String chartTitle;

    public abstract void setChartTitle(String chartTitle);

    protected String startTime;

    public abstract void setStartTime(String startTime);

    protected Boolean boxVisible;

    public abstract void setBoxVisible(Boolean boxVisible);

    protected Boolean barVisible;

    public abstract void setBarVisible(Boolean barVisible);

    protected Boolean expanded;

    public abstract void setExpanded(Boolean expanded);

    protected Boolean selected;

    public abstract void setSelected(Boolean selected);

    protected String endTime;

    public abstract void setEndTime(String endTime);

    protected String unitLabel;

    public abstract void setUnitLabel(String unitLabel);

    protected String valueText;

    public abstract void setValueText(String valueText);

    @NonNull
    public final ChartSelectorWidget chartSelector;

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final MyWellnessTextView titleText;

    @NonNull
    public final MyWellnessTextView subtitleText;

    @NonNull
    public final RelativeLayout chartContainer;

    @NonNull
    public final LinearLayout statsContainer;

    @NonNull
    public final HRBarChartView barChart;

    @NonNull
    public final HRLineChartView lineChart;

    @NonNull
    public final HRInfoBoxView infoBox;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout footerContainer;

    @NonNull
    public final RelativeLayout bottomPanel;

    @NonNull
    public final ImageView startIcon;

    @NonNull
    public final ImageView endIcon;

    @NonNull
    public final LinearLayout controlsContainer;

    @NonNull
    public final FrameLayout overlayContainer;

    @NonNull
    public final RelativeLayout emptyState;

    /**
     * divider is typed as a plain View, so any view class placed under that id fits this field.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final MyWellnessTextView summaryText;

    @NonNull
    public final MyWellnessButton actionButton;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TrainingIntensityView trainingIntensityView;

    protected HeartRateChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ChartSelectorWidget chartSelector, LinearLayout headerContainer,
            MyWellnessTextView titleText, MyWellnessTextView subtitleText,
            RelativeLayout chartContainer, LinearLayout statsContainer, HRBarChartView barChart,
            HRLineChartView lineChart, HRInfoBoxView infoBox, ImageView icon,
            LinearLayout footerContainer, RelativeLayout bottomPanel, ImageView startIcon,
            ImageView endIcon, LinearLayout controlsContainer, FrameLayout overlayContainer,
            RelativeLayout emptyState, View divider, MyWellnessTextView summaryText,
            MyWellnessButton actionButton, Toolbar toolbar,
            TrainingIntensityView trainingIntensityView) {
        // The binding component, root and local field count go to ViewDataBinding unchanged before
        // any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.chartSelector = chartSelector;
        this.headerContainer = headerContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.chartContainer = chartContainer;
        this.statsContainer = statsContainer;
        this.barChart = barChart;
        this.lineChart = lineChart;
        this.infoBox = infoBox;
        this.icon = icon;
        this.footerContainer = footerContainer;
        this.bottomPanel = bottomPanel;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.controlsContainer = controlsContainer;
        this.overlayContainer = overlayContainer;
        this.emptyState = emptyState;
        this.divider = divider;
        this.summaryText = summaryText;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.trainingIntensityView = trainingIntensityView;
    }
}
