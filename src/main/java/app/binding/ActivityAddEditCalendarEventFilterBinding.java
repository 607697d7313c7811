/*
 * Binds the views of the activity_add_edit_calendar_event_filter layout to typed, non-null fields
 * so callers reach them without repeated id lookups. Callers either call inflate, which builds the
 * hierarchy from the layout resource and then hands its root to bind, or call bind directly on a
 * hierarchy they already have. bind looks up twenty-four child ids one after another and stops at
 * the first one not found, throwing an exception that names it. Only when all are present does it
 * build the binding through the private constructor. Every field is final and set once, so the
 * object never changes after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventFilterTypeView;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorEditText;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public final class ActivityAddEditCalendarEventFilterBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Comes from R.id.calendar_filter, the first id bind checks. When several views are missing,
     * the exception names the earliest one in bind's order, so this one is reported whenever it is
     * absent.
     */
    @NonNull
    public final ScrollView calendarFilter;

    @NonNull
    public final LinearLayout filterAfternoon;

    /**
     * The afternoon, evening, morning and night groups each have a LinearLayout plus a top and a
     * bottom text view. bind treats all three views of a group as required, so dropping any one of
     * them from the layout makes bind throw.
     */
    @NonNull
    public final SolnotorTextView filterAfternoonValueBottom;

    @NonNull
    public final SolnotorTextView filterAfternoonValueTop;

    @NonNull
    public final CalendarEventFilterTypeView filterClasses;

    @NonNull
    public final LinearLayout filterEvening;

    @NonNull
    public final SolnotorTextView filterEveningValueBottom;

    @NonNull
    public final SolnotorTextView filterEveningValueTop;

    @NonNull
    public final CalendarEventFilterTypeView filterFacilities;

    @NonNull
    public final CalendarEventFilterTypeView filterInstructors;

    @NonNull
    public final LinearLayout filterMorning;

    @NonNull
    public final SolnotorTextView filterMorningValueBottom;

    @NonNull
    public final SolnotorTextView filterMorningValueTop;

    @NonNull
    public final SolnotorEditText filterName;

    @NonNull
    public final LinearLayout filterNight;

    @NonNull
    public final SolnotorTextView filterNightValueBottom;

    @NonNull
    public final SolnotorTextView filterNightValueTop;

    @NonNull
    public final CalendarEventFilterTypeView filterRoom;

    @NonNull
    public final RoundButton filterSave;

    @NonNull
    public final SolnotorTextView filterTimeValue;

    @NonNull
    public final CalendarEventFilterTypeView filterVirtual;

    @NonNull
    public final LinearLayout filterVirtualLayout;

    @NonNull
    public final MyWellnessLoadingView pageLoading;

    @NonNull
    public final Toolbar toolbar;

    private ActivityAddEditCalendarEventFilterBinding(@NonNull LinearLayout rootView,
            @NonNull ScrollView calendarFilter, @NonNull LinearLayout filterAfternoon,
            @NonNull SolnotorTextView filterAfternoonValueBottom,
            @NonNull SolnotorTextView filterAfternoonValueTop,
            @NonNull CalendarEventFilterTypeView filterClasses,
            @NonNull LinearLayout filterEvening,
            @NonNull SolnotorTextView filterEveningValueBottom,
            @NonNull SolnotorTextView filterEveningValueTop,
            @NonNull CalendarEventFilterTypeView filterFacilities,
            @NonNull CalendarEventFilterTypeView filterInstructors,
            @NonNull LinearLayout filterMorning,
            @NonNull SolnotorTextView filterMorningValueBottom,
            @NonNull SolnotorTextView filterMorningValueTop,
            @NonNull SolnotorEditText filterName, @NonNull LinearLayout filterNight,
            @NonNull SolnotorTextView filterNightValueBottom,
            @NonNull SolnotorTextView filterNightValueTop,
            @NonNull CalendarEventFilterTypeView filterRoom, @NonNull RoundButton filterSave,
            @NonNull SolnotorTextView filterTimeValue,
            @NonNull CalendarEventFilterTypeView filterVirtual,
            @NonNull LinearLayout filterVirtualLayout, @NonNull MyWellnessLoadingView pageLoading,
            @NonNull Toolbar toolbar) {
        // rootView is declared further down; Java lets a final field be assigned here regardless
        // of declaration order.
        this.rootView = rootView;
        this.calendarFilter = calendarFilter;
        this.filterAfternoon = filterAfternoon;
        this.filterAfternoonValueBottom = filterAfternoonValueBottom;
        this.filterAfternoonValueTop = filterAfternoonValueTop;
        this.filterClasses = filterClasses;
        this.filterEvening = filterEvening;
        this.filterEveningValueBottom = filterEveningValueBottom;
        this.filterEveningValueTop = filterEveningValueTop;
        this.filterFacilities = filterFacilities;
        this.filterInstructors = filterInstructors;
        this.filterMorning = filterMorning;
        this.filterMorningValueBottom = filterMorningValueBottom;
        this.filterMorningValueTop = filterMorningValueTop;
        this.filterName = filterName;
        this.filterNight = filterNight;
        this.filterNightValueBottom = filterNightValueBottom;
        this.filterNightValueTop = filterNightValueTop;
        this.filterRoom = filterRoom;
        this.filterSave = filterSave;
        this.filterTimeValue = filterTimeValue;
        this.filterVirtual = filterVirtual;
        this.filterVirtualLayout = filterVirtualLayout;
        this.pageLoading = pageLoading;
        this.toolbar = toolbar;
    }

    /**
     * Returns the root LinearLayout that bind received, typed more narrowly than the View the
     * ViewBinding interface declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    private final LinearLayout rootView;

    /**
     * Convenience form with no parent: the inflated root is not attached anywhere, and without a
     * parent the inflater has no container to build its layout parameters from.
     */
    @NonNull
    public static ActivityAddEditCalendarEventFilterBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddEditCalendarEventFilterBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can create layout parameters from it, but
        // attachToRoot is false so that inflate returns the layout's own root rather than the
        // parent. bind must receive that root, since it casts it to LinearLayout and searches
        // beneath it.
        View root = inflater.inflate(R.layout.activity_add_edit_calendar_event_filter, parent, false);
        // Attaching is done by hand after inflation, so parent must be non-null whenever
        // attachToParent is true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each required id beneath rootView in a fixed order. rootView must be the layout's
     * root LinearLayout: each found view is cast to its declared type and rootView itself is cast
     * at the end. A different hierarchy therefore fails with ClassCastException rather than the
     * missing-view exception.
     */
    @NonNull
    public static ActivityAddEditCalendarEventFilterBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; it is declared outside the labeled block so the throw
        // after the block still sees which id failed.
        int id;
        // Any break out of this block skips the return and falls through to the throw, giving a
        // single error path for all twenty-four checks.
        missingId: {
            id = R.id.calendar_filter;
            // findChildViewById yields null when no view with this id exists under rootView; each
            // later lookup repeats this check-and-break pattern.
            ScrollView calendarFilter = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (calendarFilter == null) {
                break missingId;
            }

            id = R.id.filter_afternoon;
            LinearLayout filterAfternoon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (filterAfternoon == null) {
                break missingId;
            }

            id = R.id.filter_afternoon_value_bottom;
            SolnotorTextView filterAfternoonValueBottom = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterAfternoonValueBottom == null) {
                break missingId;
            }

            id = R.id.filter_afternoon_value_top;
            SolnotorTextView filterAfternoonValueTop = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterAfternoonValueTop == null) {
                break missingId;
            }

            id = R.id.filter_classes;
            CalendarEventFilterTypeView filterClasses = (CalendarEventFilterTypeView) ViewBindings.findChildViewById(rootView, id);
            if (filterClasses == null) {
                break missingId;
            }

            id = R.id.filter_evening;
            LinearLayout filterEvening = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (filterEvening == null) {
                break missingId;
            }

            id = R.id.filter_evening_value_bottom;
            SolnotorTextView filterEveningValueBottom = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterEveningValueBottom == null) {
                break missingId;
            }

            id = R.id.filter_evening_value_top;
            SolnotorTextView filterEveningValueTop = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterEveningValueTop == null) {
                break missingId;
            }

            id = R.id.filter_facilities;
            CalendarEventFilterTypeView filterFacilities = (CalendarEventFilterTypeView) ViewBindings.findChildViewById(rootView, id);
            if (filterFacilities == null) {
                break missingId;
            }

            id = R.id.filter_instructors;
            CalendarEventFilterTypeView filterInstructors = (CalendarEventFilterTypeView) ViewBindings.findChildViewById(rootView, id);
            if (filterInstructors == null) {
                break missingId;
            }

            id = R.id.filter_morning;
            LinearLayout filterMorning = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (filterMorning == null) {
                break missingId;
            }

            id = R.id.filter_morning_value_bottom;
            SolnotorTextView filterMorningValueBottom = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterMorningValueBottom == null) {
                break missingId;
            }

            id = R.id.filter_morning_value_top;
            SolnotorTextView filterMorningValueTop = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterMorningValueTop == null) {
                break missingId;
            }

            id = R.id.filter_name;
            SolnotorEditText filterName = (SolnotorEditText) ViewBindings.findChildViewById(rootView, id);
            if (filterName == null) {
                break missingId;
            }

            id = R.id.filter_night;
            LinearLayout filterNight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (filterNight == null) {
                break missingId;
            }

            id = R.id.filter_night_value_bottom;
            SolnotorTextView filterNightValueBottom = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterNightValueBottom == null) {
                break missingId;
            }

            id = R.id.filter_night_value_top;
            SolnotorTextView filterNightValueTop = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterNightValueTop == null) {
                break missingId;
            }

            id = R.id.filter_room;
            CalendarEventFilterTypeView filterRoom = (CalendarEventFilterTypeView) ViewBindings.findChildViewById(rootView, id);
            if (filterRoom == null) {
                break missingId;
            }

            id = R.id.filter_save;
            RoundButton filterSave = (RoundButton) ViewBindings.findChildViewById(rootView, id);
            if (filterSave == null) {
                break missingId;
            }

            id = R.id.filter_time_value;
            SolnotorTextView filterTimeValue = (SolnotorTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterTimeValue == null) {
                break missingId;
            }

            id = R.id.filter_virtual;
            CalendarEventFilterTypeView filterVirtual = (CalendarEventFilterTypeView) ViewBindings.findChildViewById(rootView, id);
            if (filterVirtual == null) {
                break missingId;
            }

            id = R.id.filter_virtual_layout;
            LinearLayout filterVirtualLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (filterVirtualLayout == null) {
                break missingId;
            }

            id = R.id.pageLoading;
            MyWellnessLoadingView pageLoading = (MyWellnessLoadingView) ViewBindings.findChildViewById(rootView, id);
            if (pageLoading == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only if all twenty-four lookups succeeded. The arguments must follow the
            // constructor's parameter order exactly, because many neighbouring parameters share a
            // type and a swap would still compile.
            return new ActivityAddEditCalendarEventFilterBinding((LinearLayout) rootView,
                    calendarFilter, filterAfternoon, filterAfternoonValueBottom,
                    filterAfternoonValueTop, filterClasses, filterEvening, filterEveningValueBottom,
                    filterEveningValueTop, filterFacilities, filterInstructors, filterMorning,
                    filterMorningValueBottom, filterMorningValueTop, filterName, filterNight,
                    filterNightValueBottom, filterNightValueTop, filterRoom, filterSave,
                    filterTimeValue, filterVirtual, filterVirtualLayout, pageLoading, toolbar);
        }
        // Example: if filter_save is the first id not found, id still equals R.id.filter_save and
        // the message reads "Missing required view with ID: " followed by the full resource name
        // ending in id/filter_save.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
