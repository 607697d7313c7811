/*
 * Extension functions on Flashbar.Builder that turn a booking action or a repository result into a
 * title, message, icon and optional button, then configure and show the bar. Both follow the same
 * order: fill local values in a when, apply them to the builder, set a 2.5 second duration at the
 * top of the screen, attach the callback only when one is given, and call show() last so every
 * setting is in place before display.
 */
package app.calendar.alerts

import calendar.CalendarEventRepository
import calendar.CalendarEventRepository.EventResult
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent.BookingAction
import com.solnotor.mywellness.v2.features.shared.flashbar.Flashbar

/**
 * Only BookingClosed and UnbookingClosed set content. Any other action still shows a bar, with an
 * empty title and message and icon 0 passed straight to setIcon.
 */
fun Flashbar.Builder.showBookingRestrictedFlashbar(
        status: CalendarEvent.BookingAction,
        callback: Flashbar.ActionListener?) {

    var title: String = ""
    var message: String = ""
    var icon: Int = 0

    when {
        status is BookingAction.BookingClosed -> {
            icon = R.drawable.ic_lock
            title = activity.getString(R.string.class_booking_closed)
            message = activity.getString(R.string.class_see_rules)
        }
        status is BookingAction.UnbookingClosed -> {
            icon = R.drawable.ic_lock
            title = activity.getString(R.string.class_unbooking_closed)
            message = activity.getString(R.string.class_see_rules)
        }
    }

    setTitle(title)
    setMessage(message)
    setIcon(icon)
    setDuration(2500L)
    setGravity(Flashbar.Gravity.TOP)
    if (callback != null) {
        setCallback(callback)
    }
    show()
}

/**
 * Success results get the check icon, and penalty, premium and participant-limit results get the
 * lock icon with a pointer to the rules. Errors get the close icon. Only MarkedDoneResult and
 * UnmarkedResult set a button, labelled cancel, so actionListener matters for those two alone.
 */
fun Flashbar.Builder.showBookingStatusFlashbar(
        status: CalendarEventRepository.EventResult,
        callback: Flashbar.ActionListener?,
        actionListener: Flashbar.ActionListener?) {

    var title: String = ""
    var message: String = ""
    var button: String = ""
    // 0 means no icon is shown
    var icon: Int = 0

    when (status) {
        is EventResult.BookedResult -> {
            icon = R.drawable.ic_check_light
            title = activity.getString(R.string.class_waiting_list_book_added_to_waiting_list)
        }
        is EventResult.ReleasedResult -> {
            icon = R.drawable.ic_check_light
            title = activity.getString(R.string.class_reminder_enabled)
        }
        is EventResult.ExpiredResult -> {
            icon = R.drawable.ic_check_light
            title = activity.getString(R.string.class_reminder_disabled)
        }
        is EventResult.UnbookedResult -> {
            icon = R.drawable.ic_check_light
            title = activity.getString(R.string.class_unbook_successfully)
        }
        is EventResult.RebookedResult -> {
            icon = R.drawable.ic_check_light
            title = activity.getString(R.string.class_waiting_list_book_no_confirmation_title)
        }
        is EventResult.RemovedResult -> {
            icon = R.drawable.ic_check_light
            title = activity.getString(R.string.class_unjoin_waitinglist_successfully)
        }
        is EventResult.PendingResult -> {
            icon = R.drawable.ic_check_light
            title = activity.getString(R.string.common_book_successfully)
        }
        is EventResult.RatedResult -> {
            icon = R.drawable.ic_lock
            title = activity.getString(R.string.class_penalty)
            message = activity.getString(R.string.class_see_rules)
        }
        is EventResult.FailedResult -> {
            icon = R.drawable.ic_lock
            title = activity.getString(R.string.class_premium)
            message = activity.getString(R.string.class_see_rules)
        }
        is EventResult.WaitingListResult -> {
            icon = R.drawable.ic_lock
            title = activity.getString(R.string.class_to_much_participants)
            message = activity.getString(R.string.class_see_rules)
        }
        is EventResult.MarkedDoneResult -> {
            icon = R.drawable.ic_check_light
            title = activity.getString(R.string.class_marked_message)
            message = activity.getString(R.string.class_see_results)
            button = activity.getString(R.string.common_cancel)
        }
        is EventResult.UnmarkedResult -> {
            icon = R.drawable.ic_close_circle_white
            title = activity.getString(R.string.class_results_removed)
            button = activity.getString(R.string.common_cancel)
        }
        is EventResult.OtherResult -> {
            icon = R.drawable.ic_check_light
            title = activity.getString(R.string.class_added_toast)
        }
        is EventResult.CancelledResult -> {
            icon = R.drawable.ic_check_light
            title = activity.getString(R.string.class_removed_from_myclasses)
        }
        is EventResult.CheckedInResult -> {
            icon = R.drawable.ic_check_light
            title = activity.getString(R.string.check_in_confirmed)
            // The message formats the checked-in event's name into the resource string.
            message = activity.getString(R.string.class_for, status.event.name)
        }
        is EventResult.CheckInNotAvailableResult -> {
            icon = R.drawable.ic_close_circle_white
            // The server's errorMessage is used unless it is blank or whitespace, in which case
            // the generic error text is shown; the next two branches follow the same rule.
            title = if (status.errorMessage.isNotBlank()) status.errorMessage else activity.getString(R.string.common_generic_error)
        }
        is EventResult.CheckInClosedResult -> {
            icon = R.drawable.ic_close_circle_white
            title = if (status.errorMessage.isNotBlank()) status.errorMessage else activity.getString(R.string.common_generic_error)
        }
        is EventResult.ErrorResult -> {
            icon = R.drawable.ic_close_circle_white
            title = if (status.errorMessage.isNotBlank()) status.errorMessage else activity.getString(R.string.common_generic_error)
        }
        else -> {}
    }

    // A result with no matching branch arrives here with an empty title and message, no icon and
    // no button, yet the bar is still shown.
    setTitle(title)
    setMessage(message)
    // setShowIcon and setIcon are called only together and only for a non-zero icon; otherwise
    // neither call is made.
    if (icon != 0) {
        setShowIcon(true)
        setIcon(icon)
    }
    setDuration(2500L)
    setGravity(Flashbar.Gravity.TOP)
    if (callback != null) {
        setCallback(callback)
    }
    // The button and its listener are attached only when a label exists, and a null actionListener
    // is passed through as is.
    if (button.isNotBlank()) {
        setButtonText(button)
        setButtonListener(actionListener)
    }
    show()
}
