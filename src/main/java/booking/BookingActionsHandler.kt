package booking

import android.Manifest
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.calendar.alerts.CalendarEventNotifier
import calendar.CalendarEventRepository.EventResult
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.features.device.calendar.DeviceCalendarUtils
import resource.ResultCallback

/**
 * Follows a booking: once the class is booked (or the member is on its waiting list) it tells
 * [onEventBooked] and adds the class to the phone's calendar, asking through
 * [onPermissionRequired] first when the calendar permission is missing; a cancelled booking loses
 * its reminder and its phone-calendar event; an error shows the
 * server's message and ends in [onActionCancelled].
 */
abstract class BookingActionsHandler(private val activity: AppCompatActivity) : ResultCallback<EventResult>() {

    private var bookedEvent: CalendarEvent? = null

    open fun onEventBooked(event: CalendarEvent) {}

    open fun onActionCancelled() {}

    open fun onPermissionRequired(actionResult: BookingActionsHandler) {}

    override fun onSuccess(data: EventResult) {
        when (data) {
            is EventResult.BookedResult, is EventResult.BookedNoCheckInResult,
            is EventResult.WaitlistedResult, is EventResult.WaitingListResult -> {
                bookedEvent = data.event
                onEventBooked(data.event)
                if (hasCalendarPermission()) addToDeviceCalendar() else onPermissionRequired(this)
            }
            // A cancelled booking or a left waiting list takes its reminder and its phone-calendar event away.
            is EventResult.UnbookedResult, is EventResult.RemovedResult -> {
                CalendarEventNotifier.cancelReminder(activity, data.event)
                DeviceCalendarUtils.removeEventFromCalendar(activity, data.event)
            }
            is EventResult.ErrorResult -> onError(data, data.errorMessage)
            else -> Unit
        }
    }

    override fun onError(data: EventResult?, message: String) {
        Toast.makeText(activity, message.ifBlank { activity.getString(R.string.common_generic_error) }, Toast.LENGTH_SHORT).show()
        onActionCancelled()
    }

    /** The answer to [onPermissionRequired]'s request: with the permission the class goes into the calendar. */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (hasCalendarPermission()) addToDeviceCalendar()
    }

    private fun hasCalendarPermission() =
        ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED

    private fun addToDeviceCalendar() {
        bookedEvent?.let { DeviceCalendarUtils.addEventToCalendar(activity, it) }
        bookedEvent = null
    }
}
