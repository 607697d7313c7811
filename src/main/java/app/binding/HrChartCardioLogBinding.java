/*
 * Binds fragment_hr_chart_cardio_log_physical, whose root LinearLayout holds three chart views: a
 * bands bar chart, a line chart and an info box. bind collects them by id and exposes the root
 * twice, as rootView and as layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.ui.chart.hr.bar.HRBarChartView;
import com.solnotor.mywellness.ui.chart.hr.box.HRInfoBoxView;
import com.solnotor.mywellness.ui.chart.hr.line.HRLineChartView;

public final class HrChartCardioLogBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView; it is the root itself, not a child found by id.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final HRBarChartView hrBandsView;

    @NonNull
    public final HRLineChartView hrChartView;

    @NonNull
    public final HRInfoBoxView hrInfoBoxView;

    private HrChartCardioLogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
            @NonNull HRBarChartView hrBandsView, @NonNull HRLineChartView hrChartView,
            @NonNull HRInfoBoxView hrInfoBoxView) {
        this.rootView = rootView;
        this.layout = layout;
        this.hrBandsView = hrBandsView;
        this.hrChartView = hrChartView;
        this.hrInfoBoxView = hrInfoBoxView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HrChartCardioLogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added to parent only when attachToParent is true, which requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.fragment_hr_chart_cardio_log_physical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HrChartCardioLogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException even when every child exists.
            LinearLayout layout = (LinearLayout) rootView;

            // Lookups search below the root only; the first missing id among bands, line chart and
            // info box is the one reported.
            id = R.id.hrBandsView;
            HRBarChartView hrBandsView = ViewBindings.findChildViewById(rootView, id);
            if (hrBandsView == null) {
                break missingId;
            }

            id = R.id.hrChartView;
            HRLineChartView hrChartView = ViewBindings.findChildViewById(rootView, id);
            if (hrChartView == null) {
                break missingId;
            }

            id = R.id.hrInfoBoxView;
            HRInfoBoxView hrInfoBoxView = ViewBindings.findChildViewById(rootView, id);
            if (hrInfoBoxView == null) {
                break missingId;
            }

            // rootView is cast again here; this cast always succeeds, because the first cast would
            // already have thrown.
            return new HrChartCardioLogBinding((LinearLayout) rootView, layout, hrBandsView, hrChartView,
                    hrInfoBoxView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
