/*
 * Mirrors app calendar events and user tasks into a calendar on the Android device through the
 * CalendarContract provider, and keeps the user's setup choices in a private SharedPreferences
 * file named "DeviceCalendar". Callers record that the user was asked (two boolean flags) and
 * which calendar was chosen (stored as Gson JSON); checkPrerequisites reads these plus the
 * calendar permissions in a fixed order and names the first missing step. Add and remove requests
 * run on an IO coroutine, match rows in the Events table by UID_2445, and report a
 * DeviceCalendarResult on the main thread. An in-memory list of deleted UIDs, shared by add and
 * remove, makes a re-added item get inserted rather than updated.
 */
package com.solnotor.mywellness.v2.features.device.calendar

import app.calendar.alerts.CalendarEventNotifier
import analytics.AnalyticsTracker
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import android.util.Log
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UserTask
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import utils.DialogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

object DeviceCalendarUtils {

    /**
     * The scope is not tied to any lifecycle, so launched work keeps running after the caller goes
     * away and onResult may be invoked later on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    private val gson = Gson()

    /**
     * Outcomes passed to onResult; the four Missing values come from checkPrerequisites or
     * launchAddData, while Saved, Removed and Error come from the provider writes.
     */
    enum class DeviceCalendarResult {
        MissingShowUserDialog,
        MissingPermission,
        MissingSelectedCalendar,
        MissingPreferredCalendar,
        Saved,
        Removed,
        Error
    }

    /*
    * Record to obtain Android device available calendars.
    * Selected calendar id is used as the calendar of the events added
    * to the device calendar.
    * */
    data class DeviceCalendar(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("accountName")
        val accountName: String,
        @SerializedName("ownerName")
        val ownerName: String,
        @SerializedName("isPrimary")
        val isPrimary: Boolean
    )

    fun setCalendarPreferredRequested(context: Context) {
        val prefs = getPrefs(context)
        val editor = prefs.edit()
        editor.putBoolean("calendarPreferredRequested", true)
        editor.apply()
    }

    /**
     * checkPrerequisites tests this flag first, so until it is set every add reports
     * MissingShowUserDialog.
     */
    fun setCalendarClassRequested(context: Context) {
        val prefs = getPrefs(context)
        val editor = prefs.edit()
        editor.putBoolean("calendarClassRequested", true)
        editor.apply()
    }

    /**
     * The saved calendar's id becomes the CALENDAR_ID of every event inserted later, through
     * toContentValues.
     */
    fun savePreferredCalendar(context: Context, calendar: DeviceCalendar) {
        val prefs = getPrefs(context)
        val editor = prefs.edit()
        val json = gson.toJson(calendar)
        editor.putString("preferredCalendar", json)
        editor.apply()
    }

    fun clearPreferredCalendar(context: Context) {
        val prefs = getPrefs(context)
        val editor = prefs.edit()
        editor.remove("preferredCalendar")
        editor.apply()
    }

    /**
     * Removes both flags and the preferred calendar, so the next add starts again at
     * MissingShowUserDialog; the in-memory savedUids list is left as is.
     */
    fun clearPreferences(context: Context) {
        val prefs = getPrefs(context)
        val editor = prefs.edit()
        editor.clear()
        editor.apply()
    }

    fun getPreferredCalendar(context: Context): DeviceCalendar? {
        val prefs = getPrefs(context)
        val value = prefs.getString("preferredCalendar", null)
        return try {
            // A missing or malformed stored value reaches the caller as null, either from Gson
            // itself or through the catch below.
            gson.fromJson(value.orEmpty(), DeviceCalendar::class.java)
        } catch (_: Exception) {
            null
        }
    }

    fun isClassRequested(context: Context): Boolean {
        val prefs = getPrefs(context)
        return prefs.getBoolean("calendarClassRequested", false)
    }

    fun isPreferredRequested(context: Context): Boolean {
        val prefs = getPrefs(context)
        return prefs.getBoolean("calendarPreferredRequested", false)
    }

    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("DeviceCalendar", Activity.MODE_PRIVATE)
    }

    fun hasCalendarPermission(context: Context): Boolean {
        val read = Manifest.permission.READ_CALENDAR
        val write = Manifest.permission.WRITE_CALENDAR
        // Both read and write must be granted; a single one counts as no permission.
        val isGranted = DialogUtils.checkPermissions(context, read, write)
        return isGranted
    }

    /**
     * Returns null when everything is in place. Example: flag set, permission granted and no
     * calendar saved gives MissingSelectedCalendar if the preferred flag is false, and
     * MissingPreferredCalendar if it is true.
     */
    fun checkPrerequisites(context: Context): DeviceCalendarResult? {
        val isClassRequested = isClassRequested(context)
        if (!isClassRequested) {
            return DeviceCalendarResult.MissingShowUserDialog
        }
        val hasCalendarPermission = hasCalendarPermission(context)
        if (!hasCalendarPermission) {
            return DeviceCalendarResult.MissingPermission
        }
        if (getPreferredCalendar(context) == null && !isPreferredRequested(context)) {
            return DeviceCalendarResult.MissingSelectedCalendar
        }
        if (getPreferredCalendar(context) == null && isPreferredRequested(context)) {
            return DeviceCalendarResult.MissingPreferredCalendar
        }
        return null
    }

    @SuppressLint("Range")
    fun getAvailableCalendars(context: Context): List<DeviceCalendar> {
        // Without permission the provider query is skipped and the caller just gets an empty list.
        val checkPermission = hasCalendarPermission(context)
        if (!checkPermission) {
            return emptyList()
        }
        val calendars = mutableListOf<DeviceCalendar>()
        var cur: Cursor? = null
        try {
            val calendarUri = CalendarContract.Calendars.CONTENT_URI
            val projection = arrayOf(
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.ACCOUNT_NAME,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                CalendarContract.Calendars.OWNER_ACCOUNT,
                CalendarContract.Calendars.IS_PRIMARY,
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL
            )
            cur =
                context.contentResolver.query(calendarUri, projection, null, null, null)
            // A null cursor means the provider gave nothing back, so the empty list is returned;
            // the finally block still runs.
            if (cur == null)
                return calendars
            if (cur.moveToFirst()) {
                val idColumn = cur.getColumnIndex(CalendarContract.Calendars._ID)
                val nameColumn = cur.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME)
                val accountColumn = cur.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME)
                val ownerColumn = cur.getColumnIndex(CalendarContract.Calendars.OWNER_ACCOUNT)
                val primaryColumn = cur.getColumnIndex(CalendarContract.Calendars.IS_PRIMARY)
                val accessLevelColumn =
                    cur.getColumnIndex(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL)
                // Without an _ID column no row is read, giving an empty result.
                if (idColumn != -1) {
                    do {
                        // The provider stores _ID as a long; it is narrowed to Int to fit
                        // DeviceCalendar.
                        val id = cur.getLong(idColumn).toInt()
                        val name = if (cur.isNull(nameColumn)) "" else cur.getString(nameColumn)
                        val account =
                            if (cur.isNull(accountColumn)) "" else cur.getString(accountColumn)
                        val owner = if (cur.isNull(ownerColumn)) "" else cur.getString(ownerColumn)
                        val isPrimary =
                            if (cur.isNull(primaryColumn)) "" else cur.getString(primaryColumn)
                        val accessLevel =
                            if (cur.isNull(accessLevelColumn)) 0 else cur.getInt(accessLevelColumn)
                        // Only calendars the user can add events to (contributor level and above)
                        // are listed, so a calendar chosen from this list can accept inserts.
                        if (accessLevel == CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR
                            || accessLevel == CalendarContract.Calendars.CAL_ACCESS_ROOT
                            || accessLevel == CalendarContract.Calendars.CAL_ACCESS_OWNER
                            || accessLevel == CalendarContract.Calendars.CAL_ACCESS_EDITOR
                        ) {
                            // IS_PRIMARY is read as text; only "1" counts as primary, and a null
                            // value read as "" gives false.
                            val primary = "1" == isPrimary
                            val calendar = DeviceCalendar(id, name, account, owner, primary)
                            calendars.add(calendar)
                            Log.e("DeviceCalendarUtils", calendar.toString())
                        }
                    } while (cur.moveToNext())
                }
            }
        } catch (e: Exception) {
            // Any failure is logged and the calendars gathered so far are still returned.
            Log.d("DeviceCalendarUtils", "Error fetch calendar", e)
        } finally {
            cur?.close()
        }
        return calendars
    }

    fun addEventToCalendar(
        context: Context,
        calendarEvent: CalendarEvent,
        onResult: ((DeviceCalendarResult) -> Unit)? = null
    ) {
        val id = calendarEvent.uid
        val title = calendarEvent.title
        val startTime = calendarEvent.startDate.time
        val endTime = calendarEvent.endDate.time
        // The location field gets the facility text built by buildTitle, not the event title.
        val location = buildTitle(calendarEvent)
        // The description holds a link to the event built by CalendarEventNotifier.
        val description = CalendarEventNotifier.buildEventUrl(context, calendarEvent)
        launchAddData(context, id, title, startTime, endTime, location, description, onResult)
    }

    fun addTaskToCalendar(
        context: Context,
        userTask: UserTask,
        onResult: ((DeviceCalendarResult) -> Unit)?
    ) {
        // Absent task fields fall back to empty text and absent dates to 0L epoch milliseconds.
        val id = userTask.id ?: ""
        val title = userTask.name ?: ""
        val startTime = userTask.startDate?.time ?: 0L
        val endTime = userTask.endDate?.time ?: 0L
        val location = userTask.facility ?: ""
        val description = userTask.notes ?: ""
        launchAddData(context, id, title, startTime, endTime, location, description, onResult)
    }

    private fun launchAddData(
        context: Context,
        id: String,
        title: String,
        startTime: Long,
        endTime: Long,
        location: String?,
        description: String?,
        onResult: ((DeviceCalendarResult) -> Unit)?
    ) {
        scope.launch {
            // The prerequisite check reads preferences on the IO thread; a non-null result is
            // reported and nothing is written.
            val resultPrerequisites = checkPrerequisites(context)
            if (resultPrerequisites != null) {
                withContext(Dispatchers.Main) {
                    onResult?.invoke(resultPrerequisites)
                }
                return@launch
            }

            // The calendar is read again to get its id; a null here is also reported as
            // MissingSelectedCalendar.
            val preferredCalendar = getPreferredCalendar(context)
            if (preferredCalendar == null) {
                val checkSelectedCalendar = DeviceCalendarResult.MissingSelectedCalendar
                withContext(Dispatchers.Main) {
                    onResult?.invoke(checkSelectedCalendar)
                }
                return@launch
            }
            var result = DeviceCalendarResult.Saved
            // Starts from the calendar id, device time zone, not-all-day and default access, then
            // adds the item's own fields.
            val values = preferredCalendar.toContentValues()
            values.put(Events.UID_2445, id)
            values.put(Events.TITLE, title)
            values.put(Events.DTSTART, startTime)
            values.put(Events.DTEND, endTime)
            values.put(Events.EVENT_LOCATION, location)
            values.put(Events.DESCRIPTION, description)

            // Events removed in this session are inserted again instead of updated
            val eventId = if (savedUids.contains(id)) 0 else findEventIdOf(context, id)
            // findEventIdOf gives -1 when no row matches or the query fails, and 0 is forced for
            // UIDs deleted in this session. Example: uid "A" removed earlier is in savedUids, so
            // eventId is 0 and a new row is inserted; after that insert "A" leaves the list and
            // the next add updates it.
            if (eventId > 0) {
                try {
                    // The update matches by UID in any calendar, so every row with this UID
                    // receives the new values, including CALENDAR_ID; the returned value is the
                    // count of rows changed.
                    val uri = context.contentResolver.update(
                        Events.CONTENT_URI,
                        values,
                        Events.UID_2445 + " =?",
                        arrayOf(id)
                    )
                    Log.d("DeviceCalendarUtils", "Updated to calendar $uri")
                } catch (e: Exception) {
                    Log.e("DeviceCalendarUtils", "Error updating to calendar", e)
                    result = DeviceCalendarResult.Error
                }
            } else {
                try {
                    val uri = context.contentResolver.insert(Events.CONTENT_URI, values)
                    // The UID stays in the list when the insert returns null, so the next add
                    // again inserts instead of updating.
                    if (uri != null) savedUids.remove(id)
                    Log.d("DeviceCalendarUtils", "Saved to calendar $uri")
                } catch (e: Exception) {
                    Log.e("DeviceCalendarUtils", "Error saving to calendar", e)
                    result = DeviceCalendarResult.Error
                }
            }
            withContext(Dispatchers.Main) {
                onResult?.invoke(result)
            }
        }
    }

    fun removeEventFromCalendar(
        context: Context,
        calendarEvent: CalendarEvent,
        onResult: ((DeviceCalendarResult) -> Unit)? = null
    ) {
        launchRemoveData(context, calendarEvent.uid, onResult)
    }

    fun removeTaskFromCalendar(
        context: Context,
        userTask: UserTask,
        onResult: ((DeviceCalendarResult) -> Unit)?
    ) {
        val id = userTask.id ?: ""
        launchRemoveData(context, id, onResult)
    }

    private fun launchRemoveData(
        context: Context,
        id: String,
        onResult: ((DeviceCalendarResult) -> Unit)?
    ) {
        scope.launch {
            // Removal checks only the permission; the dialog flag and the preferred calendar are
            // not required.
            val result =
                if (!hasCalendarPermission(context)) DeviceCalendarResult.MissingPermission
                else {
                    try {
                        val selection = "${Events.UID_2445} =?"
                        val selectionArgs = arrayOf(id)
                        // Deletes every row with this UID, whichever calendar holds it.
                        val deleted = context.contentResolver.delete(
                            Events.CONTENT_URI,
                            selection,
                            selectionArgs
                        )
                        if (deleted > 0) {
                            // Recording the UID makes a later add insert a fresh row instead of
                            // looking up the deleted one.
                            savedUids.add(id)
                        }
                        Log.d("DeviceCalendarUtils", "Deleted to calendar $deleted")
                    } catch (e: Exception) {
                        Log.e("DeviceCalendarUtils", "Error deleting to calendar", e)
                    }
                    // Removed is reported both when no row matched and when the delete threw.
                    DeviceCalendarResult.Removed
                }

            withContext(Dispatchers.Main) {
                onResult?.invoke(result)
            }
        }
    }

    /**
     * Builds the text used as the event location. With analytics disabled or no facility it is the
     * event name; otherwise both fields blank gives the name, only a subtitle gives the subtitle,
     * only a name gives the name, and both give "subtitle name", so name "Gym" and subtitle
     * "Downtown" give "Downtown Gym".
     */
    private fun buildTitle(
        calendarEvent: CalendarEvent
    ): String {
        val result: String
        if (!AnalyticsTracker.isEnabled() || calendarEvent.facility == null) {
            result = calendarEvent.name
        } else {
            val nameFacility = calendarEvent.facility?.name ?: ""
            val subtitleFacility = calendarEvent.facility?.subtitle ?: ""
            result = if (nameFacility.isBlank() && subtitleFacility.isBlank()) {
                calendarEvent.name
            } else if (nameFacility.isBlank() && subtitleFacility.isNotBlank()) {
                subtitleFacility
            } else if (nameFacility.isBlank() || subtitleFacility.isNotBlank()) {
                "$subtitleFacility $nameFacility"
            } else {
                nameFacility
            }
        }
        return result
    }

    // UIDs of the events deleted from the device calendar
    private val savedUids = mutableListOf<String>()

    /**
     * Returns the row _ID of the first event whose UID equals uid, searching all calendars, or -1
     * when none matches or the query fails. The UID is compared again on each row before
     * returning.
     */
    private fun findEventIdOf(context: Context, uid: String): Int {
        var cursor: Cursor? = null
        return try {
            val projection = arrayOf(
                Events._ID,
                Events.UID_2445
            )
            val selection = Events.UID_2445 + " =?"
            val args = arrayOf(uid)
            cursor = context.contentResolver.query(
                Events.CONTENT_URI,
                projection,
                selection,
                args,
                null
            )
            if (cursor != null && cursor.moveToFirst()) {
                val idIdx = cursor.getColumnIndex(Events._ID)
                val uidIdx = cursor.getColumnIndex(Events.UID_2445)
                do {
                    // A null _ID gives 0, which launchAddData treats as no existing row.
                    val id = if (cursor.isNull(idIdx)) 0L else cursor.getLong(idIdx)
                    val uidRip = if (cursor.isNull(uidIdx)) "" else cursor.getString(uidIdx) ?: ""
                    if (uidRip == uid)
                        return id.toInt()
                } while (cursor.moveToNext())
            }
            -1
        } catch (e: java.lang.Exception) {
            Log.d("DeviceCalendarUtils", "Error searching calendar event", e)
            -1
        } finally {
            cursor?.close()
        }
    }

    /**
     * A result above 0 means the task already has a row in a device calendar.
     */
    fun findEventIdOfUserTask(context: Context, userTask: UserTask): Int {
        val uid = userTask.id ?: ""
        return findEventIdOf(context, uid)
    }

    /**
     * Base values shared by every insert and update; the item-specific columns are added by
     * launchAddData.
     */
    private fun DeviceCalendar.toContentValues(): ContentValues {
        val values = ContentValues()
        values.put(Events.CALENDAR_ID, id)
        values.put(Events.ALL_DAY, 0)
        // The time zone is the device default at the time of the call; DTSTART and DTEND are epoch
        // milliseconds.
        values.put(Events.EVENT_TIMEZONE, Calendar.getInstance().timeZone.id)
        values.put(Events.ACCESS_LEVEL, Events.ACCESS_DEFAULT)
        return values
    }
}
