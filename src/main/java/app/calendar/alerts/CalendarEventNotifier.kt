/*
 * Schedules and cancels exact alarms that post a local notification for a calendar event,
 * alongside helpers for event links, reminder eligibility and unbook confirmation. Each alarm is a
 * broadcast PendingIntent carrying a prebuilt notification. Its request code, like the
 * notification id, comes from eventNotificationId, so scheduleReminder and cancelReminder rebuild
 * the same PendingIntent from the same event to address one alarm. buildEventUrl writes a path of
 * type, event id, facility id and partition date, which parseEventUri reads back for classes.
 */
package app.calendar.alerts

import analytics.Analytics
import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent.BookingAction
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent.EventType
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.mywellness.v2.features.shared.BroadcastNotificationPublisher
import com.solnotor.mywellness.v2.utils.ExactAlarmScheduler
import utils.DialogUtils
import notification.NotificationIcons
import permission.AlarmPermissionDialog
import calendar.viewmodel.CalendarEventViewModel
import java.util.concurrent.TimeUnit

object CalendarEventNotifier {

    /**
     * The alarm fires at the event's start time itself, and event.date must be set because the
     * non-null assertion throws otherwise. An Intent handed back through the lambda is tracked in
     * analytics and started from the given context.
     */
    fun scheduleReminder(context: Context, event: CalendarEvent) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val futureInMillis: Long = event.date!!.time

        Log.d("CalendarEventUtils", "futureInMillis " + futureInMillis + " == " + TimeUnit.MINUTES.convert(futureInMillis, TimeUnit.MILLISECONDS))

        val alarmIntent = buildNotificationIntent(context, event)
        ExactAlarmScheduler.scheduleExactAlarm(alarmManager, futureInMillis, alarmIntent) { intent ->
            Analytics.tracker.trackEvent("OpenSystemSettingsForAlarmPermission")
            ContextCompat.startActivity(context, intent, null)
        }
    }

    fun cancelReminder(context: Context, event: CalendarEvent) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarmIntent = buildNotificationIntent(context, event)
        // AlarmManager.cancel matches on request code and intent target, not extras, so the
        // rebuilt intent cancels the alarm scheduleReminder set, provided the event's date, and so
        // its id, is unchanged.
        alarmManager.cancel(alarmIntent)
    }

    /**
     * The notification is built at scheduling time and travels as an extra. FLAG_UPDATE_CURRENT
     * lets a later call for the same id replace those extras, and from Android 12 a mutability
     * flag is required, hence FLAG_IMMUTABLE.
     */
    private fun buildNotificationIntent(context: Context, event: CalendarEvent): PendingIntent {
        val id: Int = eventNotificationId(event)

        val mBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(context)
                        .setColor(ContextCompat.getColor(context, R.color.color_facility_primary))
                        .setSmallIcon(R.drawable.ic_notification)
                        .setLargeIcon(NotificationIcons.getSmallIcon(context))
                        .setContentTitle(event.name)
                        .setContentText(context.getString(R.string.class_booking_now_available))
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentIntent(
                                PendingIntent.getActivity(
                                        context,
                                        id,
                                        CalendarEventActivity.createIntentForEvent(context, event),
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                                        else
                                            PendingIntent.FLAG_UPDATE_CURRENT))

        val intent = Intent(context, BroadcastNotificationPublisher::class.java)
        intent.putExtra("notification_id", id)
        intent.putExtra("notification", mBuilder.build())

        return PendingIntent.getBroadcast(
                context,
                id,
                intent,
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
                    PendingIntent.FLAG_UPDATE_CURRENT
                else
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    // The event's start time, truncated to an Int, serves as notification and request code id
    fun eventNotificationId(event: CalendarEvent): Int {
        // A null date gives 0; otherwise toInt keeps the low 32 bits, so 4294967297 becomes 1.
        return event.date?.let {
            val longEventId: Long = event.date!!.time
            longEventId.toInt()
        } ?: 0
    }

    fun buildEventUrl(context: Context, event: CalendarEvent): String {
        val path: String
        if (event.type == EventType.Class) {
            path = "classes"
        } else if (event.type == EventType.Service) {
            path = "service/booked"
        } else {
            path = ""
        }

        return "https://${context.getString(R.string.client_version_name)}" +
                "/$path/${event.eventId}/${event.facilityId}/${event.partitionDate}"
    }

    /**
     * Both conditions must hold: reminders are enabled for the facility, and the status is Booked,
     * Waitlisted or Confirmed.
     */
    fun canReceiveBookingReminder(eventStatus: BookingAction, facility: FacilityPublicProfile): Boolean {
        return facility.remindersEnabled &&
                (eventStatus is BookingAction.Booked ||
                        eventStatus is BookingAction.Waitlisted ||
                        eventStatus is BookingAction.Confirmed)
    }

    fun parseEventUri(uri: Uri): Triple<String, String, Int>? {
        // Returns null for an empty path, and for any path but "classes" plus at least three more
        // segments. A non-numeric fourth segment becomes 0.
        return uri.pathSegments.firstOrNull()?.let { path ->
            if (uri.pathSegments.size >= 4 && "classes" == path) {
                // The Triple puts facility id before class id, the reverse of the URL's order, so
                // /classes/7/f1/20 yields (f1, 7, 20).
                var facilityId = uri.pathSegments[2]
                var classId = uri.pathSegments[1]
                var itemId = uri.pathSegments[3].toIntOrNull() ?: 0

                Triple(facilityId, classId, itemId)
            } else {
                null
            }
        }
    }

    /**
     * The activity-scoped provider returns the same view model on every call, and the observer
     * follows the activity's lifecycle. Each emitted true shows the alarm permission dialog.
     */
    fun observeSmartFtpRequirement(activity: FragmentActivity, event: CalendarEvent) {
        val viewModel: CalendarEventViewModel =
                ViewModelProvider(activity).get(CalendarEventViewModel::class.java)
        viewModel.isSmartFtpRequired(activity, event).observe(activity, {
            if (it) {
                AlarmPermissionDialog.show(activity.supportFragmentManager)
            }
        })
    }

    /**
     * OK calls back with true and Cancel with false, and the message embeds the event name.
     */
    fun showUnbookConfirmation(activity: Activity, event: CalendarEvent, callback: (yes:Boolean) -> Unit) {
        val title = activity.getString(R.string.confirm_unbook_class_title)
        val message = activity.getString(R.string.confirm_unbook_class_message, event.name)

        DialogUtils.showTwoButtonDialog(
                activity = activity,
                title = title,
                message = message,
                yesText = activity.getString(R.string.common_ok),
                yesDelegate = { callback(true) },
                noText = activity.getString(R.string.common_cancel),
                noDelegate = { callback(false) }
        )
    }
}
