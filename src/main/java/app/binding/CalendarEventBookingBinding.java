/*
 * Wraps the booking screen layout so callers reach its fifteen child views through typed final
 * fields instead of repeated lookups. Either inflate overload loads
 * activity_calendar_event_booking and hands the new root to bind. bind resolves each child by id
 * in a fixed order, then either builds the holder or throws, naming the first id it could not
 * find. The root must be a LinearLayout, because bind casts it. After construction the holder
 * keeps no other state, and every field points into the one view tree that getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.support.view.CircleImageView;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CalendarEventBookingBinding implements ViewBinding {
    /**
     * The root is private and reachable only through getRoot, which is the view a caller attaches
     * to a parent or sets as screen content.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundButton calendarBook;

    @NonNull
    public final LinearLayout calendarBookingFooter;

    @NonNull
    public final LinearLayout calendarContentLayout;

    @NonNull
    public final MyWellnessTextView calendarDate;

    @NonNull
    public final MyWellnessTextView calendarFacility;

    @NonNull
    public final ImageView calendarImage;

    @NonNull
    public final MyWellnessTextView calendarName;

    @NonNull
    public final FrameLayout calendarOtherContainer;

    @NonNull
    public final MyWellnessTextView calendarPosition;

    @NonNull
    public final CircleImageView calendarStaffImage;

    @NonNull
    public final MyWellnessTextView calendarStaffName;

    @NonNull
    public final MyWellnessTextView calendarTime;

    @NonNull
    public final ScrollView content;

    @NonNull
    public final MyWellnessLoadingView loadingView;

    @NonNull
    public final Toolbar toolbar;

    private CalendarEventBookingBinding(@NonNull LinearLayout rootView,
            @NonNull RoundButton calendarBook, @NonNull LinearLayout calendarBookingFooter,
            @NonNull LinearLayout calendarContentLayout, @NonNull MyWellnessTextView calendarDate,
            @NonNull MyWellnessTextView calendarFacility, @NonNull ImageView calendarImage,
            @NonNull MyWellnessTextView calendarName,
            @NonNull FrameLayout calendarOtherContainer,
            @NonNull MyWellnessTextView calendarPosition,
            @NonNull CircleImageView calendarStaffImage,
            @NonNull MyWellnessTextView calendarStaffName, @NonNull MyWellnessTextView calendarTime,
            @NonNull ScrollView content, @NonNull MyWellnessLoadingView loadingView,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.calendarBook = calendarBook;
        this.calendarBookingFooter = calendarBookingFooter;
        this.calendarContentLayout = calendarContentLayout;
        this.calendarDate = calendarDate;
        this.calendarFacility = calendarFacility;
        this.calendarImage = calendarImage;
        this.calendarName = calendarName;
        this.calendarOtherContainer = calendarOtherContainer;
        this.calendarPosition = calendarPosition;
        this.calendarStaffImage = calendarStaffImage;
        this.calendarStaffName = calendarStaffName;
        this.calendarTime = calendarTime;
        this.content = content;
        this.loadingView = loadingView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout parameters are not resolved against any
     * container and nothing is attached.
     */
    @NonNull
    public static CalendarEventBookingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarEventBookingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so the inflater returns the
        // layout's own root rather than parent. A non-null parent then only supplies layout
        // params, and addView below does the attaching. When attachToParent is true, parent must
        // be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_calendar_event_booking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each found view is cast to its field type. A view that exists under an id but has another
     * class fails with ClassCastException, not with the missing-view error.
     */
    @NonNull
    public static CalendarEventBookingBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is set before each lookup, so after a break it still holds the id that failed.
        // Example: if calendar_date is absent, the lookups for calendar_book, the footer and the
        // content layout succeed. id is left at R.id.calendar_date, none of the later views are
        // searched, and the message ends with that id's resource name.
        missingId: {
            id = R.id.calendar_book;
            RoundButton calendarBook = (RoundButton) ViewBindings.findChildViewById(rootView, id);
            if (calendarBook == null) {
                break missingId;
            }

            id = R.id.calendar_booking_footer;
            LinearLayout calendarBookingFooter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (calendarBookingFooter == null) {
                break missingId;
            }

            id = R.id.calendar_content_layout;
            LinearLayout calendarContentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (calendarContentLayout == null) {
                break missingId;
            }

            id = R.id.calendar_date;
            MyWellnessTextView calendarDate = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
            if (calendarDate == null) {
                break missingId;
            }

            id = R.id.calendar_facility;
            MyWellnessTextView calendarFacility = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
            if (calendarFacility == null) {
                break missingId;
            }

            id = R.id.calendar_image;
            ImageView calendarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (calendarImage == null) {
                break missingId;
            }

            id = R.id.calendar_name;
            MyWellnessTextView calendarName = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
            if (calendarName == null) {
                break missingId;
            }

            id = R.id.calendar_other_container;
            FrameLayout calendarOtherContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (calendarOtherContainer == null) {
                break missingId;
            }

            id = R.id.calendar_position;
            MyWellnessTextView calendarPosition = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
            if (calendarPosition == null) {
                break missingId;
            }

            id = R.id.calendar_staff_image;
            CircleImageView calendarStaffImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (calendarStaffImage == null) {
                break missingId;
            }

            id = R.id.calendar_staff_name;
            MyWellnessTextView calendarStaffName = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
            if (calendarStaffName == null) {
                break missingId;
            }

            id = R.id.calendar_time;
            MyWellnessTextView calendarTime = (MyWellnessTextView) ViewBindings.findChildViewById(rootView, id);
            if (calendarTime == null) {
                break missingId;
            }

            id = R.id.content;
            ScrollView content = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.loading_view;
            MyWellnessLoadingView loadingView = (MyWellnessLoadingView) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeed. The root cast still throws
            // ClassCastException if the layout's top view is not a LinearLayout.
            return new CalendarEventBookingBinding((LinearLayout) rootView, calendarBook,
                    calendarBookingFooter, calendarContentLayout, calendarDate, calendarFacility,
                    calendarImage, calendarName, calendarOtherContainer, calendarPosition,
                    calendarStaffImage, calendarStaffName, calendarTime, content, loadingView,
                    toolbar);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // names the view instead of giving a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial holder is ever returned. A missing view always ends in this
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
