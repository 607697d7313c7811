/*
 * Handles class-event push topics and shows one of four kinds of notification. It reads the event
 * id, partition date and facility from the payload, then loads the event details. The due-soon and
 * updated topics open the event detail screen with the pushed message. The equipment topic opens a
 * class rating dialog. The place-available topic opens the event with a formatted waiting-list
 * text. Every branch first needs a non-blank event id, a positive partition date and a successful
 * details load, so a failed lookup drops any topic, even topics that never use the loaded event.
 */
package app.notifications3

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.os.bundleOf
import resource.ApiSuccess
import formatting.DateFormatter
import app.misc.CalendarEventService
import app.facility3.SearchEventMapper
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.core.model.ClassEvent
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.notifications.background.NotificationTopicFactory
import com.solnotor.mywellness.v2.features.rating.NotificationClassRatingDialogWrapperActivity
import com.solnotor.mywellness.v2.features.rating.model.ClassRatingActionInfo
import com.solnotor.mywellness.v2.features.rating.model.InfoBundle
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Random
import org.json.JSONObject

class ClassEventNotificationFactory : NotificationTopicFactory.BaseTopicHandler() {

    override fun handleTopic(
        context: Context,
        topic: String,
        additionalData: JSONObject,
        isAppInFocus: Boolean,
        message: String,
        title: String?
    ): Boolean {
        val eventId = additionalData.optString("CalendarEventId")
        // PartitionDate takes priority over CalendarEventDate, as decided in getPartitionDate.
        val partitionDate = getPartitionDate(additionalData)
        // A blank payload facility falls back to the stored selected facility, then to an empty
        // string. The empty id still goes into the detail intents.
        val calendarFacilityId = additionalData.optString("CalendarFacilityId").ifBlank {
            FacilityStorage(context).selectedFacilityPublicProfileSync?.id ?: ""
        }
        // This check runs after the facility fallback, so the storage read happens even for
        // payloads dropped here.
        if (eventId.isBlank() || partitionDate <= 0) return false
        // The detail lookup runs for every topic, before the topic is matched.
        val eventItem = loadClassEvent(context, eventId, partitionDate) ?: return false
        when (topic) {
            "UserClassIsDueSoon" -> {
                // An empty pushed message drops the notification rather than showing a blank one.
                if (TextUtils.isEmpty(message)) return false
                val eventIntent = CalendarEventActivity.createIntent(context, calendarFacilityId, eventId, partitionDate, "", true)
                // autoCancel is false here, so the due-soon notice stays after a tap. The fixed id
                // 668 is shared with the rating and waiting-list branches, so any of these three
                // replaces whichever one is currently shown.
                showNotification(
                    context,
                    buildNotification(context, message, eventIntent, false, context.getString(R.string.common_classes)),
                    668,
                    isAppInFocus
                )
                return true
            }

            "UserClassIsUpdated" -> {
                if (TextUtils.isEmpty(message)) return false
                val eventIntent = CalendarEventActivity.createIntent(context, calendarFacilityId, eventId, partitionDate, "", true)
                // The id varies with the date plus a random 0 to 99. For example, partition date
                // 500 gives 1172 to 1271, so several updates for one date usually stay side by
                // side.
                val baseId = 672 + partitionDate + Random().nextInt(100)
                showNotification(
                    context,
                    buildNotification(context, message, eventIntent, true, context.getString(R.string.common_classes)),
                    baseId,
                    isAppInFocus
                )
                return true
            }

            "EndExerciseOnEquipment" -> {
                if (eventItem.isCompleted) return false // Do not show if the class is already completed
                val startEventDate = eventItem.getEventStartCalendar().time
                val notificationId = 668
                // startDate is the class start in epoch milliseconds. It is built from the
                // partition date plus the start hour and minute.
                val analyticsClientInfo = bundleOf(
                    "physicalActivityId" to eventItem.physicalActivityId,
                    "startDate" to startEventDate?.time
                )
                val actionInfo = ClassRatingActionInfo(eventId, partitionDate)
                val infoBundle = InfoBundle(
                    eventItem.name,
                    eventItem.trainerName,
                    actionInfo,
                    analyticsClientInfo,
                    "classRatingFacilityClass"
                )
                // The rating dialog receives the same id 668 that the notification below is posted
                // with.
                val intent = NotificationClassRatingDialogWrapperActivity.createIntent(context, infoBundle, notificationId)
                val notificationText = context.getString(R.string.rate_instructor_notification_description)
                val notificationTitle = context.getString(R.string.rate_instructor_notification_title)
                // isAppInFocus is not used for this topic; false is always passed.
                showNotification(
                    context,
                    buildNotification(context, notificationText, intent, true, notificationTitle),
                    notificationId,
                    false
                )
                return true
            }

            "EventPlaceIsNowAvailable" -> {
                // The title and text come from the loaded event and string resources, not from the
                // pushed message.
                showNotification(
                    context,
                    buildWaitingListNotification(context, eventItem),
                    668,
                    isAppInFocus
                )
                return true
            }

            else -> return false
        }
    }

    /**
     * Fills the format string with three positional values in this order: event name,
     * weekday-day-month date in the device locale, and short local start time. The result is
     * parsed as HTML, so markup in the string resource renders in the notification.
     */
    private fun formatEventMessage(stringToFormat: String, item: ClassEvent): Spanned {
        val eventDateFormat = SimpleDateFormat("EEEE dd MMMM", Locale.getDefault())
        val eventName = item.name
        val partitionDate = eventDateFormat.format(DateFormatter.toCalendar(item.partitionDate.toInt()).time)
        val eventHour = DateFormat.getTimeInstance(DateFormat.SHORT)
            .format(item.getEventStartCalendar().time)
        val text = String.format(stringToFormat, eventName, partitionDate, eventHour)
        // API 24 and up uses the overload that takes flags; older versions use the legacy call.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(text, 0x00000010, null, null)
        else Html.fromHtml(text, null, null)
    }

    /**
     * Starts from the calendar for partitionDate and sets the hour and minute to the event start.
     * For example, startHour 18 and startMinutes 30 give 18:30 on that day. Fields below minutes
     * keep whatever toCalendar set.
     */
    private fun ClassEvent.getEventStartCalendar(): Calendar {
        val calendarEventDate = DateFormatter.toCalendar(partitionDate.toInt()).apply {
            set(Calendar.HOUR_OF_DAY, startHour.toInt())
            set(Calendar.MINUTE, startMinutes.toInt())
        }
        return calendarEventDate
    }

    private fun buildWaitingListNotification(
        context: Context,
        eventItem: ClassEvent
    ): NotificationCompat.Builder {
        val eventIntent = buildEventIntent(context, eventItem)
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addParentStack(HomeActivity::class.java) // Add the parent Activity
        stackBuilder.addNextIntent(eventIntent)
        val notificationPendingIntent = stackBuilder.getPendingIntent(
            System.currentTimeMillis().toInt(),
            PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
        )
        val notificationText = context.getString(R.string.class_waiting_list_book_message)
        val formattedText = formatEventMessage(notificationText, eventItem)
        val notification = getBaseNotificationBuilder(context)
            .setContentTitle(context.getString(R.string.class_waiting_list_book_title))
            .setContentIntent(notificationPendingIntent) // Set PendingIntent into Notification
            .setContentText(formattedText)
            .setStyle(NotificationCompat.BigTextStyle().bigText(formattedText))
        return notification
    }

    private fun buildEventIntent(context: Context, eventItem: ClassEvent): Intent {
        val calendarFacilityId = eventItem.facilityId
        val eventId = eventItem.id
        val eventDate = eventItem.partitionDate
        // The event id must be non-null here, or this line throws. The event's own facility id is
        // used, not the payload's facility or the stored fallback.
        val eventIntent = CalendarEventActivity.createIntent(context, calendarFacilityId, eventId!!, eventDate.toInt(), "", true)
        // CLEAR_TOP makes an already running event detail activity come forward with the screens
        // above it closed. NEW_TASK lets the intent start from a non-activity context.
        eventIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return eventIntent
    }

    /**
     * Any response other than ApiSuccess maps to null, which makes handleTopic return false.
     */
    private fun loadClassEvent(context: Context, eventId: String, partitionDate: Int): ClassEvent? {
        return CalendarEventService(context, SdkVersionConfig.instance)
            .getItemDetails(eventId, partitionDate)
            .let { response ->
                if (response is ApiSuccess) response.data.classEvent else null
            }
    }

    private fun buildNotification(
        context: Context,
        text: String,
        intent: Intent,
        autoCancel: Boolean,
        title: String
    ): NotificationCompat.Builder {
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addParentStack(HomeActivity::class.java) // Add the parent Activity
        stackBuilder.addNextIntent(intent)
        val notificationPendingIntent = stackBuilder.getPendingIntent(
            System.currentTimeMillis().toInt(),
            PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
        )

        // autoCancel decides whether a tap dismisses the notification. Among the callers, only the
        // due-soon branch passes false.
        return getBaseNotificationBuilder(context)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentIntent(notificationPendingIntent)
            .setContentTitle(title)
            .setAutoCancel(autoCancel)
    }

    /**
     * Key presence picks the source. A PartitionDate that is present but not a number yields 0,
     * even when CalendarEventDate holds a valid value, and 0 makes handleTopic return false.
     */
    private fun getPartitionDate(json: JSONObject): Int {
        return when {
            json.has("PartitionDate") -> json.optInt("PartitionDate", 0)
            json.has("CalendarEventDate") -> json.optInt("CalendarEventDate", 0)
            else -> 0
        }
    }

    companion object
}
