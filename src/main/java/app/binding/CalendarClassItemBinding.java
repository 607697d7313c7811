/*
 * Wraps an already inflated calendar class row. bind looks up each of the row's named child views
 * by resource id, and only when every one is present does it build an instance whose public fields
 * hold them for direct use by callers. The row's outer LinearLayout is kept privately and exposed
 * through getRoot. If any child is absent, no instance is built and a NullPointerException names
 * the first id that could not be found. A layout change that drops or renames a view therefore
 * fails on the first bind rather than later on a field access.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventActionView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CalendarClassItemBinding implements ViewBinding {
    /**
     * Same object as rootContent, since bind passes the bound view for both; kept private and
     * reached only through getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final CalendarEventActionView classActionView;

    @NonNull
    public final SolnotorTextView classHour;

    @NonNull
    public final ImageView classImage;

    @NonNull
    public final LinearLayout classInfo;

    @NonNull
    public final SolnotorTextView className;

    /**
     * Filled from the constructor's roomFacility argument, which bind takes from the
     * class_room_facility id.
     */
    @NonNull
    public final SolnotorTextView classRoomFacility;

    @NonNull
    public final SolnotorTextView staffName;

    /**
     * Not a looked-up child: bind casts the bound view itself into this field, so it is the row
     * root.
     */
    @NonNull
    public final LinearLayout rootContent;

    @NonNull
    public final RelativeLayout containerClasses;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout eventLiveStreaming;

    /**
     * Private, so bind is the only way to build one, and bind reaches it only after every lookup
     * succeeded.
     */
    private CalendarClassItemBinding(@NonNull LinearLayout rootLayout,
            @NonNull CalendarEventActionView classActionView, @NonNull SolnotorTextView classHour,
            @NonNull ImageView classImage, @NonNull LinearLayout classInfo,
            @NonNull SolnotorTextView className, @NonNull SolnotorTextView roomFacility,
            @NonNull SolnotorTextView staffName, @NonNull LinearLayout rootContent,
            @NonNull RelativeLayout containerClasses, @NonNull View divider,
            @NonNull LinearLayout eventLiveStreaming) {
        this.rootLayout = rootLayout;
        this.classActionView = classActionView;
        this.classHour = classHour;
        this.classImage = classImage;
        this.classInfo = classInfo;
        this.className = className;
        this.classRoomFacility = roomFacility;
        this.staffName = staffName;
        this.rootContent = rootContent;
        this.containerClasses = containerClasses;
        this.divider = divider;
        this.eventLiveStreaming = eventLiveStreaming;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CalendarClassItemBinding bind(@NonNull View view) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        // Each successful lookup falls through to the next; break missingId leaves the block with
        // id still holding the id that failed, skipping the return.
        missingId: {
            id = R.id.class_action_view;
            CalendarEventActionView classActionView = ViewBindings.findChildViewById(view, R.id.class_action_view);
            if (classActionView == null) {
                break missingId;
            }

            id = R.id.class_hour;
            SolnotorTextView classHour = ViewBindings.findChildViewById(view, R.id.class_hour);
            if (classHour == null) {
                break missingId;
            }

            id = R.id.class_image;
            ImageView classImage = ViewBindings.findChildViewById(view, R.id.class_image);
            if (classImage == null) {
                break missingId;
            }

            id = R.id.class_info;
            LinearLayout classInfo = ViewBindings.findChildViewById(view, R.id.class_info);
            if (classInfo == null) {
                break missingId;
            }

            id = R.id.class_name;
            SolnotorTextView className = ViewBindings.findChildViewById(view, R.id.class_name);
            if (className == null) {
                break missingId;
            }

            id = R.id.class_room_facility;
            SolnotorTextView roomFacility = ViewBindings.findChildViewById(view, R.id.class_room_facility);
            if (roomFacility == null) {
                break missingId;
            }

            id = R.id.class_staff_name;
            SolnotorTextView staffName = ViewBindings.findChildViewById(view, R.id.class_staff_name);
            if (staffName == null) {
                break missingId;
            }

            // No id is set and no lookup is done here, so this step cannot fail on a missing view;
            // a bound view that is not a LinearLayout throws ClassCastException instead.
            LinearLayout rootContent = (LinearLayout) view;

            id = R.id.container_classes;
            RelativeLayout containerClasses = ViewBindings.findChildViewById(view, R.id.container_classes);
            if (containerClasses == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(view, R.id.divider);
            if (divider == null) {
                break missingId;
            }

            id = R.id.event_live_streaming;
            LinearLayout eventLiveStreaming = ViewBindings.findChildViewById(view, R.id.event_live_streaming);
            if (eventLiveStreaming == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null; the same cast view fills both
            // the root and rootContent.
            return new CalendarClassItemBinding((LinearLayout) view, classActionView, classHour,
                    classImage, classInfo, className, roomFacility, staffName, rootContent,
                    containerClasses, divider, eventLiveStreaming);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message;
        // for example, a row without class_hour yields a name ending in id/class_hour.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
