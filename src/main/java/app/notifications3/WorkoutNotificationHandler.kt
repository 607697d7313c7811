/*
 * Reacts to workout, agenda, activity and video-chat push topics. Some branches only refresh or
 * sync local data, some relay the push as a local broadcast, and a few post notifications.
 * handleTopic is the single entry point and dispatches on the topic string; the private helpers
 * build the next-exercise and live-class notifications and fetch the event details the latter
 * needs. The result is true for most branches and false for agenda changes, activity updates,
 * program updates and unknown topics, even when work was done.
 */
package app.notifications3

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SyncResult
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.sdk.android.core.model.ItemDetails
import com.solnotor.mywellness.sdk.android.core.model.ItemDetailsResult
import com.solnotor.mywellness.sdk.android.training.model.WorkoutExercise
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalActivityStatusTypes
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.mywellness.v2.features.device.calendar.DeviceCalendarUtils
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.notifications.background.NotificationTopicFactory
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import com.solnotor.mywellness.mare.R
import org.json.JSONException
import org.json.JSONObject
import activityday.ActivityDayUpdater
import resource.ApiSuccess
import app.misc.CalendarEventService
import app.localchanges.LocalChangesManager
import dateutils.CalendarUtils
import logging.debug
import logging.error
import app.facility3.SearchEventMapper
import auth.AccountUtils
import program.ProgramSyncMode
import app.workout.WorkoutRepository
import workoutsync.WorkoutSessionHelper
import app.sync.WorkoutSyncer
import java.util.Calendar

class WorkoutNotificationHandler : NotificationTopicFactory.BaseTopicHandler() {
    companion object {

    }
    private fun notifyNextExercise(
        context: Context,
        id: String,
        position: Int,
        isAppInFocus: Boolean
    ) {
        val startIndex = position - 1
        val workout = WorkoutRepository.getInstance(context).currentWorkout
        if (workout == null) {
            return
        }
        val exercises = workout.exercises
        if (startIndex >= exercises.size) {
            return
        }
        for (i in startIndex until exercises.size) {
            val exercise = exercises[i]
            if (PhysicalActivityStatusTypes.ToDo == exercise.status) {
                // Id 670 is the same one PaymentNotificationHandler passes.
                showNotification(
                    context,
                    buildNextExerciseNotification(context, exercises[i]),
                    670,
                    isAppInFocus
                )

                return
            }
        }
        // Nothing left after the given position: look from the start of the workout
        for (i in 0 until startIndex) {
            val exercise = exercises[i]
            if (PhysicalActivityStatusTypes.ToDo == exercise.status) {
                showNotification(
                    context,
                    buildNextExerciseNotification(context, exercises[i]),
                    670,
                    isAppInFocus
                )

                return
            }
        }
    }

    /**
     * Returns the item from a successful item-details call for the event id and partition date, or
     * null for any non-success response.
     */
    private fun fetchCalendarEventDetails(
        context: Context,
        id: String,
        partitionDate: Int
    ): ItemDetails? {
        val calendarEventService = CalendarEventService(context, SdkVersionConfig.instance)
        val response = calendarEventService.getItemDetails(id, partitionDate)
        if (response is ApiSuccess) {
            val result: ItemDetailsResult = response.value
            return result.item
        }
        return null
    }

    /**
     * The back stack is HomeActivity's parent chain, then an explicit HomeActivity intent that
     * starts a new, cleared task, then the event screen. Back from the event screen therefore
     * lands on home.
     */
    private fun buildLiveClassNotification(
        context: Context,
        message: String,
        intent: Intent,
        autoCancel: Boolean,
        title: String
    ): NotificationCompat.Builder {

        val notificationBuilder: NotificationCompat.Builder =
            getBaseNotificationBuilder(context)

        val stackBuilder = TaskStackBuilder.create(context)
        val homeIntent = Intent(context, HomeActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        stackBuilder.addParentStack(HomeActivity::class.java)
        stackBuilder.addNextIntent(homeIntent)
        stackBuilder.addNextIntent(intent)
        val pendingIntent = stackBuilder.getPendingIntent(
            System.currentTimeMillis().toInt(), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        return notificationBuilder
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentIntent(pendingIntent)
            .setContentTitle(title)
            .setAutoCancel(autoCancel)
    }

    /**
     * The content text joins the exercise name and description with " - ", and the large icon is
     * set only when the image loads.
     */
    private fun buildNextExerciseNotification(
        context: Context,
        exe: WorkoutExercise
    ): NotificationCompat.Builder {

        val builder: NotificationCompat.Builder =
            getBaseNotificationBuilder(context).setAutoCancel(true)
        val titleString = context.getString(R.string.workouts_routine_next_exercise)
        // Drop the last character of the resource text
        val title = titleString.substring(0, titleString.length - 1)
        builder.setContentTitle(title)
        builder.setContentText(exe.name + " - " + exe.description)
        var pict: Bitmap? = null
        try {
            // Picasso's get() loads synchronously on the calling thread. Any exception is logged,
            // and the notification then simply has no large icon.
            pict = Picasso.with(context).load(exe.imageUrl).get()
        } catch (e: Exception) {
            error("NextExeImage $e")
        }

        if (pict != null) {
            builder.setLargeIcon(pict)
        }

        // The tap opens HomeActivity in a fresh, cleared task with extras asking it to show the
        // current workout. FLAG_CANCEL_CURRENT replaces any earlier matching PendingIntent.
        val notificationIntent = Intent(context, HomeActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        notificationIntent.putExtra("type", "MyMovement")
        notificationIntent.putExtra("showCurrentWorkout", true)

        builder.setContentIntent(
            PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                notificationIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                } else {
                    PendingIntent.FLAG_CANCEL_CURRENT
                }
            )
        )
        return builder
    }

    /**
     * JSONException can escape from the getString/getInt reads in the EndExerciseOnEquipment and
     * UserHasDoneAnActivity branches when their keys are missing. The other branches use opt*
     * reads with defaults.
     */
    @Throws(JSONException::class)
    override fun handleTopic(
        context: Context,
        topic: String,
        additionalData: JSONObject,
        isAppInFocus: Boolean, message: String, title: String?
    ): Boolean {

        when (topic) {
            "StartWorkoutSession" -> {
                WorkoutSessionHelper.refreshSession(context)
                return true
            }
            "CloseWorkoutSession" -> {
                WorkoutSessionHelper.refreshSession(context)
                return true
            }
            "LoginDoneOnEquipment" -> {
                LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(Intent("com.solnotor.mywellness.workout.LOGIN_DONE_ON_EQUIPMENT"))
                return true
            }
            "UserAgendaIsChanged" -> {

                // Every field here is read with optString/optInt, so a missing key becomes "" or
                // 0.
                val entityType = additionalData.optString("EntityType")
                val operationType = additionalData.optString("OperationType")
                val facilityId = additionalData.optString("FacilityId")
                val userId = additionalData.optString("UserId")
                val calendarEventId = additionalData.optString("CalendarEventId")
                val partitionDate = additionalData.optInt("PartitionDate")

                debug(
                    "entityType $entityType" +
                            " operationType $operationType" +
                            " facilityId $facilityId" +
                            " userId $userId" +
                            " calendarEventId $calendarEventId" +
                            " partitionDate $partitionDate"
                )

                // Class changes are always processed, but Service changes only when a positive
                // PartitionDate was sent, since optInt gives 0 when it is absent.
                if ("Class" == entityType || ("Service" == entityType && partitionDate > 0)) {
                    val eventType: Array<CalendarEvent.EventType>
                    if ("Service" == entityType) {
                        eventType = arrayOf(CalendarEvent.EventType.Service)
                    } else {
                        eventType = arrayOf(CalendarEvent.EventType.Class)
                    }

                    val calendarEventES = CalendarEventStorage(context)

                    val calendarEventService =
                        CalendarEventService(context, SdkVersionConfig.instance)
                    val eventResponse = calendarEventService.searchEvents(
                        partitionDate,
                        null,
                        false,
                        SearchEventMapper.toSearchTypes(eventType)
                    )
                    if (eventResponse is ApiSuccess) {
                        val events = eventResponse.value
                        val resultEvents = ArrayList<CalendarEvent>(events.size)

                        // Items the mapper turns into null are skipped, so resultEvents may be
                        // shorter than the response.
                        for (item in events) {
                            SearchEventMapper.toCalendarEvent(item)?.let { resultEvents.add(it) }
                        }

                        // The old bookings are read before they are deleted, because this same
                        // list is needed afterwards to remove those events from the device
                        // calendar.
                        val eventsBookedInDb =
                            calendarEventES.getCalendarEventsBookedFromDate(partitionDate, false, eventType)

                        // Replace the locally stored bookings with the fresh ones
                        for (event in eventsBookedInDb) {
                            calendarEventES.deleteCalendarEvent(event)
                        }

                        calendarEventES.setCalendarEvents(resultEvents)

                        val deviceCalendarUtils = DeviceCalendarUtils
                        debug("getCalendarEventsBooked success ")

                        // The device calendar step mirrors the database step: old bookings out,
                        // fresh events in. Results are only logged and nothing is retried.
                        for (event in eventsBookedInDb) {
                            deviceCalendarUtils.removeEventFromCalendar(context, event) { result ->
                                debug("Remove result $result")
                            }
                        }

                        for (event in resultEvents) {
                            deviceCalendarUtils.addEventToCalendar(context, event) { result ->
                                debug("Add result $result")
                            }
                        }
                        // Sent once the storage replacement and the device-calendar requests have
                        // been issued.
                        LocalChangesManager.sendChanges("ActionEventRefresh")

                    } else {
                        // A failed search leaves local storage and the device calendar untouched.
                        debug("getCalendarEventsBooked failed")
                    }
                }
                return false
            }
            "EndExerciseOnEquipment" -> {
                // The workout is synced before the payload is read and the next exercise chosen,
                // so notifyNextExercise reads the repository after the sync. A missing
                // StartedExeId or Position throws only after the sync has run.
                val authorization = AccountUtils.getAccount(context)
                val syncResult = SyncResult()
                WorkoutSyncer.sync(context, authorization, syncResult)

                val startedExerciseId = additionalData.getString("StartedExeId")
                val position: Int = additionalData.getInt("Position")
                notifyNextExercise(context, startedExerciseId, position, isAppInFocus)

                return true
            }
            "VideoChatPreStart" -> {
                // This branch reads the key "CalendarEventId", while VideoChatStart and
                // VideoChatMuteAll read "CalendarId".
                val partitionDate: Int = additionalData.optInt("PartitionDate", 0);
                val calendarId: String = additionalData.optString("CalendarEventId", "");
                // notificationId holds the selected facility's id, or "" when none is selected,
                // and is passed to createIntent right after the context.
                val notificationId = FacilityStorage(context).getSelectedFacilityPublicProfileSync()?.id ?: ""

                val item = fetchCalendarEventDetails(context, calendarId, partitionDate)

                // The title is empty when the details call fails or returns no item.
                val title = item?.name ?: ""

                val intent = CalendarEventActivity.createIntent(
                    context,
                    notificationId,
                    calendarId,
                    partitionDate
                )
                val text = context.getString(R.string.live_class_notification_content)
                val liveClassNotification = buildLiveClassNotification(context,text, intent, true,title);
                // Passes false as the focus flag, whatever isAppInFocus is.
                showNotification(context, liveClassNotification, 671, false)
                // After posting, the same date and id are broadcast locally under the action
                // "VideoChatPreStart", with the extras "partitionDate" and "id" used by the other
                // video-chat branches.
                LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(
                        Intent("VideoChatPreStart").putExtra("partitionDate", partitionDate)
                            .putExtra("id", calendarId)
                    )
                return true
            }

            "VideoChatStart" -> {


                val partitionDate: Int = additionalData.optInt("PartitionDate", 0);
                val calendarId: String = additionalData.optString("CalendarId", "");

                val videoIntent: Intent =  Intent("VideoChatStart").putExtra("partitionDate", partitionDate)
                    .putExtra("id", calendarId)
                LocalBroadcastManager.getInstance(context).sendBroadcast(videoIntent)
                return true
            }

            "UserHasDoneAnActivity" -> {
                // "Day" must be present, because getInt throws otherwise. The calendar that
                // CalendarUtils.setDay returns supplies one time used as both the start and the
                // end of every update below.
                val timestamp = additionalData.getInt("Day")

                val calendar = CalendarUtils.setDay(Calendar.getInstance(), timestamp)
                // The same single-day range is refreshed with each of the indexes 0 to 3 in turn,
                // then once more through updateAll.
                ActivityDayUpdater.updateDay(
                    context, 0,
                    calendar.time, calendar.time, false
                )
                ActivityDayUpdater.updateDay(
                    context, 1,
                    calendar.time, calendar.time, false
                )
                ActivityDayUpdater.updateDay(
                    context, 2,
                    calendar.time, calendar.time, false
                )
                ActivityDayUpdater.updateDay(
                    context, 3,
                    calendar.time, calendar.time, false
                )
                ActivityDayUpdater.updateAll(context, calendar.time, calendar.time)
                return false
            }
            "UpdateTrainingProgram" -> {
                // Resyncs the training program in the default mode, then returns false like the
                // agenda branch.
                WorkoutSessionHelper.syncProgram(
                    context,
                    ProgramSyncMode.DEFAULT
                )
                return false
            }

            "VideoChatMuteAll" -> {
                val partitionDate: Int = additionalData.optInt("PartitionDate", 0)
                val calendarId: String = additionalData.optString("CalendarId", "");
                val videoIntent: Intent =  Intent("VideoChatMuteAll").putExtra("partitionDate", partitionDate)
                    .putExtra("id", calendarId)
                LocalBroadcastManager.getInstance(context).sendBroadcast(videoIntent)
                return true
            }

        }
        return false
    }
}
