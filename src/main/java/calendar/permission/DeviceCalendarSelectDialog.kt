package calendar.permission

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.device.calendar.DeviceCalendarUtils

/**
 * Lets the user pick which of the device's calendars booked classes are added to; the choice is
 * saved as the preferred calendar. [onClose] runs when the dialog goes away, picked or not.
 */
object DeviceCalendarSelectDialog {

    fun show(activity: FragmentActivity, onClose: () -> Unit) {
        val calendars = DeviceCalendarUtils.getAvailableCalendars(activity)
        AlertDialog.Builder(activity)
            .setTitle(R.string.device_calendar_request_title)
            .setItems(calendars.map { it.name }.toTypedArray()) { _, which ->
                DeviceCalendarUtils.savePreferredCalendar(activity, calendars[which])
            }
            .setOnDismissListener { onClose() }
            .show()
    }
}
