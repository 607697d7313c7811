/*
 * Holds the views of the calendar event pass screen, either by inflating its layout or by binding
 * an existing view tree. Both inflate overloads end in bind. bind resolves eleven child views by
 * id in a fixed order and, once all are found, stores them in public final fields alongside a
 * private RelativeLayout root returned by getRoot. A missing child stops binding with a
 * NullPointerException carrying the resource name of the first id not found, so no partly filled
 * instance can exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CalendarEventPassBinding implements ViewBinding {
    /**
     * The view given to bind, cast to RelativeLayout; it is not looked up by id, so it has no
     * missing-view check.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final MyWellnessTextView eventCheckinDate;

    @NonNull
    public final MyWellnessTextView eventDate;

    @NonNull
    public final MyWellnessTextView eventFacilityRoom;

    @NonNull
    public final MyWellnessTextView eventName;

    @NonNull
    public final ImageView eventPassImage;

    @NonNull
    public final FrameLayout eventPassImageContainer;

    @NonNull
    public final MyWellnessLoadingView eventPassLoading;

    @NonNull
    public final MyWellnessTextView eventStartEndHour;

    @NonNull
    public final MyWellnessTextView eventStation;

    @NonNull
    public final ImageView imageBackground;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private: instances come only from bind, after every child was found.
     */
    private CalendarEventPassBinding(@NonNull RelativeLayout rootLayout,
            @NonNull MyWellnessTextView eventCheckinDate, @NonNull MyWellnessTextView eventDate,
            @NonNull MyWellnessTextView eventFacilityRoom, @NonNull MyWellnessTextView eventName,
            @NonNull ImageView eventPassImage, @NonNull FrameLayout eventPassImageContainer,
            @NonNull MyWellnessLoadingView eventPassLoading,
            @NonNull MyWellnessTextView eventStartEndHour, @NonNull MyWellnessTextView eventStation,
            @NonNull ImageView imageBackground, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.eventCheckinDate = eventCheckinDate;
        this.eventDate = eventDate;
        this.eventFacilityRoom = eventFacilityRoom;
        this.eventName = eventName;
        this.eventPassImage = eventPassImage;
        this.eventPassImageContainer = eventPassImageContainer;
        this.eventPassLoading = eventPassLoading;
        this.eventStartEndHour = eventStartEndHour;
        this.eventStation = eventStation;
        this.imageBackground = imageBackground;
        this.toolbar = toolbar;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Convenience overload with no parent, so the root is neither attached nor given layout params
     * from a parent.
     */
    @NonNull
    public static CalendarEventPassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarEventPassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent, when given, supply layout params,
        // while attachment is left to the explicit addView below, so the root is added at most
        // once.
        View root = inflater.inflate(R.layout.activity_calendar_event_pass, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout that lacks any required child makes this throw after inflation, and after the
        // root was already added to parent when attachToParent is true.
        return bind(root);
    }

    @NonNull
    public static CalendarEventPassBinding bind(@NonNull View view) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        // Lookups run in a fixed order and each failure breaks out with id set to the failing
        // lookup, so if both event_date and toolbar were absent the message would name event_date.
        missingId: {
            id = R.id.event_checkin_date;
            MyWellnessTextView eventCheckinDate = ViewBindings.findChildViewById(view, R.id.event_checkin_date);
            if (eventCheckinDate == null) {
                break missingId;
            }

            id = R.id.event_date;
            MyWellnessTextView eventDate = ViewBindings.findChildViewById(view, R.id.event_date);
            if (eventDate == null) {
                break missingId;
            }

            id = R.id.event_facility_room;
            MyWellnessTextView eventFacilityRoom = ViewBindings.findChildViewById(view, R.id.event_facility_room);
            if (eventFacilityRoom == null) {
                break missingId;
            }

            id = R.id.event_name;
            MyWellnessTextView eventName = ViewBindings.findChildViewById(view, R.id.event_name);
            if (eventName == null) {
                break missingId;
            }

            id = R.id.event_pass_image;
            ImageView eventPassImage = ViewBindings.findChildViewById(view, R.id.event_pass_image);
            if (eventPassImage == null) {
                break missingId;
            }

            id = R.id.event_pass_image_container;
            FrameLayout eventPassImageContainer = ViewBindings.findChildViewById(view, R.id.event_pass_image_container);
            if (eventPassImageContainer == null) {
                break missingId;
            }

            id = R.id.event_pass_loading;
            MyWellnessLoadingView eventPassLoading = ViewBindings.findChildViewById(view, R.id.event_pass_loading);
            if (eventPassLoading == null) {
                break missingId;
            }

            id = R.id.event_start_end_hour;
            MyWellnessTextView eventStartEndHour = ViewBindings.findChildViewById(view, R.id.event_start_end_hour);
            if (eventStartEndHour == null) {
                break missingId;
            }

            id = R.id.event_station;
            MyWellnessTextView eventStation = ViewBindings.findChildViewById(view, R.id.event_station);
            if (eventStation == null) {
                break missingId;
            }

            id = R.id.image_background;
            ImageView imageBackground = ViewBindings.findChildViewById(view, R.id.image_background);
            if (imageBackground == null) {
                break missingId;
            }

            // This is the androidx appcompat Toolbar, so the layout must declare that class for
            // this assignment to succeed; a framework Toolbar here would fail with
            // ClassCastException.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // Casts the bound view itself; this throws ClassCastException if the layout's root is
            // not a RelativeLayout, even after all children were found.
            return new CalendarEventPassBinding((RelativeLayout) view, eventCheckinDate, eventDate,
                    eventFacilityRoom, eventName, eventPassImage, eventPassImageContainer,
                    eventPassLoading, eventStartEndHour, eventStation, imageBackground, toolbar);
        }
        // Converts the int id back into its full resource name for the exception text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
