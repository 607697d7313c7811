package com.solnotor.mywellness.v2.data.calendar.local

import android.content.Context
import android.content.SharedPreferences
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent.EventType
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent.UserStatus
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import model.FacilityItemModel
import model.StaffItemModel
import storage.ClearableStorage
import java.util.Calendar
import java.util.Date

/**
 * The calendar events seen on the device, each under its id, as JSON in the app's private
 * preferences. Screens read a facility's timetable and the member's bookings from here while the
 * network is asked again; what a save replaces is the range (facility, dates, types) it was
 * fetched for, so an event the server no longer returns goes.
 */
class CalendarEventStorage(context: Context) : ClearableStorage {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    private fun all(): List<CalendarEvent> =
        preferences.all.entries.filter { it.key.startsWith(KEY_EVENT) }
            .mapNotNull { (it.value as? String)?.let { json -> eventAdapter.fromJson(json) } }
            .sortedBy { it.startDate }

    fun getCalendarEvent(id: String): CalendarEvent? =
        preferences.getString(KEY_EVENT + id, null)?.let { eventAdapter.fromJson(it) }

    /** The facility's event [eventId] on the day [partitionDate]. */
    fun getCalendarEvent(facilityId: String, eventId: String, partitionDate: Int): CalendarEvent? =
        all().firstOrNull { it.facilityId == facilityId && it.eventId == eventId && it.partitionDate == partitionDate }

    fun getCalendarEvents(facilityIds: Array<String>, startDate: Date, endDate: Date, eventTypes: Array<EventType>): List<CalendarEvent> =
        all().filter { it.facilityId in facilityIds && it.type in eventTypes && it.isBetween(startDate, endDate) }

    fun getCalendarEvents(facilityId: String, startDate: Date, endDate: Date, eventTypes: Array<EventType>): List<CalendarEvent> =
        getCalendarEvents(arrayOf(facilityId), startDate, endDate, eventTypes)

    /** The facility's events of the day of [date]. */
    fun getCalendarEvents(facilityId: String, date: Date, eventTypes: Array<EventType>): List<CalendarEvent> =
        getCalendarEvents(facilityId, date.startOfDay(), date.endOfDay(), eventTypes)

    /** The day's events of the filter's facilities that the filter keeps. */
    fun getCalendarEventsFiltered(filter: CalendarEventFilter, date: Date, eventTypes: Array<EventType>): List<CalendarEvent> =
        getCalendarEvents(filter.facilityIds.toTypedArray(), date.startOfDay(), date.endOfDay(), eventTypes)
            .filter { filter.matches(it) }

    /**
     * The member's bookings and waiting-list places from the day [partitionDate] on; with
     * [upcomingOnly] only those not over yet.
     */
    fun getCalendarEventsBookedFromDate(partitionDate: Int, upcomingOnly: Boolean, eventTypes: Array<EventType>): List<CalendarEvent> {
        val now = Date()
        return all().filter {
            it.isBooked() && it.partitionDate >= partitionDate && it.type in eventTypes &&
                (!upcomingOnly || it.endDate.after(now))
        }
    }

    fun getNumberCalendarEventBooked(facilityId: String, partitionDate: Int, eventTypes: Array<EventType>): Long =
        all().count { it.isBooked() && it.facilityId == facilityId && it.partitionDate == partitionDate && it.type in eventTypes }.toLong()

    /**
     * Stores what the server returned for the facility between the dates: the stored events of
     * that range and those types are replaced by [events].
     */
    fun addOrUpdateCalendarEvents(facilityId: String, startDate: Date, endDate: Date, events: List<CalendarEvent>, eventTypes: Array<EventType>) {
        val editor = preferences.edit()
        getCalendarEvents(facilityId, startDate, endDate, eventTypes).forEach { editor.remove(KEY_EVENT + it.id) }
        events.forEach { editor.putEvent(it) }
        editor.apply()
    }

    /** As above for the day of [date]. */
    fun addOrUpdateCalendarEvents(facilityId: String, date: Date, events: List<CalendarEvent>, eventTypes: Array<EventType>) =
        addOrUpdateCalendarEvents(facilityId, date.startOfDay(), date.endOfDay(), events, eventTypes)

    /** Stores each event, replacing the one stored under its id. */
    fun setCalendarEvents(events: List<CalendarEvent>) {
        val editor = preferences.edit()
        events.forEach { editor.putEvent(it) }
        editor.apply()
    }

    fun addOrUpdateCalendarEvent(event: CalendarEvent) = setCalendarEvents(listOf(event))

    fun deleteCalendarEvent(event: CalendarEvent) {
        preferences.edit().remove(KEY_EVENT + event.id).apply()
    }

    /** Stores the facilities whose events of [eventTypes] the timetable lists, replacing those stored before. */
    fun addOrUpdateFacilities(facilities: List<FacilityItemModel>, eventTypes: Array<EventType>) {
        val editor = preferences.edit()
        eventTypes.forEach { editor.putString(KEY_FACILITIES + it.name, facilityListAdapter.toJson(facilities)) }
        editor.apply()
    }

    /** The stored facilities of the chain, whatever event types they were stored for. */
    fun getCalendarEventFacilityListByChainId(chainId: String): List<FacilityItemModel> =
        EventType.values().flatMap { type ->
            preferences.getString(KEY_FACILITIES + type.name, null)?.let { facilityListAdapter.fromJson(it) }.orEmpty()
        }.filter { it.chainId == chainId }.distinctBy { it.id }

    fun addOrUpdateStaff(staff: StaffItemModel) {
        preferences.edit().putString(KEY_STAFF + staff.id, staffAdapter.toJson(staff)).apply()
    }

    fun getStaff(staffId: String): StaffItemModel? =
        preferences.getString(KEY_STAFF + staffId, null)?.let { staffAdapter.fromJson(it) }

    override fun clear() {
        preferences.edit().clear().apply()
    }

    private fun SharedPreferences.Editor.putEvent(event: CalendarEvent) {
        event.lastUpdate = Date()
        putString(KEY_EVENT + event.id, eventAdapter.toJson(event))
    }

    private fun CalendarEvent.isBooked() = userStatus == UserStatus.Participant || userStatus == UserStatus.WaitingList

    private fun CalendarEvent.isBetween(start: Date, end: Date) = !startDate.before(start) && !startDate.after(end)

    private fun Date.startOfDay(): Date = Calendar.getInstance().also {
        it.time = this
        it.set(Calendar.HOUR_OF_DAY, 0); it.set(Calendar.MINUTE, 0); it.set(Calendar.SECOND, 0); it.set(Calendar.MILLISECOND, 0)
    }.time

    private fun Date.endOfDay(): Date = Calendar.getInstance().also {
        it.time = startOfDay()
        it.add(Calendar.DAY_OF_MONTH, 1)
        it.add(Calendar.MILLISECOND, -1)
    }.time

    private object DateAdapter {
        @ToJson fun toJson(date: Date): Long = date.time
        @FromJson fun fromJson(time: Long): Date = Date(time)
    }

    private companion object {
        const val PREFERENCES = "CalendarEventStorage"
        const val KEY_EVENT = "event_"
        const val KEY_FACILITIES = "facilities_"
        const val KEY_STAFF = "staff_"

        val moshi: Moshi = Moshi.Builder().add(DateAdapter).add(KotlinJsonAdapterFactory()).build()
        val eventAdapter: JsonAdapter<CalendarEvent> = moshi.adapter(CalendarEvent::class.java)
        val facilityListAdapter: JsonAdapter<List<FacilityItemModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FacilityItemModel::class.java))
        val staffAdapter: JsonAdapter<StaffItemModel> = moshi.adapter(StaffItemModel::class.java)
    }
}
