/*
 * Checks whether the device calendar can be used and reports the result through callback(ready,
 * permissionMissing). Depending on the prerequisite state it does one of four things. It asks for
 * user consent and checks again, reports a missing permission, or shows a calendar picker and
 * reports ready once the picker closes. Any other state reports ready at once. getPermissions
 * gives callers the calendar read and write permissions.
 */
package calendar.permission

import android.Manifest
import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import utils.DialogUtils
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.device.calendar.DeviceCalendarUtils

fun FragmentActivity.checkCalendarAccess(callback: (ready: Boolean, permissionMissing: Boolean) -> Unit) {
    val calendarUtils = DeviceCalendarUtils
    when (calendarUtils.checkPrerequisites(this)) {
        DeviceCalendarUtils.DeviceCalendarResult.MissingShowUserDialog -> {
            // A grant runs the whole check again, so the state reached next decides the callback.
            // A refusal reports not ready, with no permission problem.
            requestCalendarConsent { granted ->
                if (granted)
                    this.checkCalendarAccess(callback)
                else
                    callback(false, false)
            }
        }

        DeviceCalendarUtils.DeviceCalendarResult.MissingPermission -> {
            // No permission is requested here; the caller only gets permissionMissing set to true.
            callback(false, true)
        }

        DeviceCalendarUtils.DeviceCalendarResult.MissingSelectedCalendar -> {
            DeviceCalendarSelectDialog.show(this) {
                Log.d("DeviceCalendarUtils", "DeviceCalendarSelectDialog close")
                // Ready is reported when the dialog closes, whether or not a calendar was picked.
                callback(true, false)
            }
            // This runs right after the dialog is shown, not when it closes.
            calendarUtils.setCalendarPreferredRequested(this)
        }

        else -> {
            callback(true, false)
        }
    }
}

fun Activity.requestCalendarConsent(callback: (Boolean) -> Unit) {
    // The consent request is recorded before the dialog appears, so it counts as requested before
    // the user answers.
    DeviceCalendarUtils.setCalendarClassRequested(this)
    DialogUtils.showConfirmation(
        this,
        R.string.device_calendar_request_title,
        R.string.device_calendar_request_desc,
        R.string.common_confirm, { callback(true) },
        R.string.payments_confirm_cancellation_not_now,
        { callback(false) }
    )
}

private val calendarPermissions = arrayOf(
    Manifest.permission.READ_CALENDAR,
    Manifest.permission.WRITE_CALENDAR
)

/**
 * Every call returns the same array instance.
 */
fun getPermissions() = calendarPermissions
