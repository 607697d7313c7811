package model

import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent

/**
 * The user's bookings from a day on ([events], the ones to add to the device calendar) and the
 * bookings stored before the last refresh ([removed], the ones to take off it).
 */
class BookedEventsData(val events: List<CalendarEvent>, val removed: List<CalendarEvent>) {
    val added: List<CalendarEvent> get() = events
}
