package model

import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent

/**
 * The upcoming events of one kind (classes, services, waiting list): those to show and add to the
 * device calendar, and those no longer upcoming that come off it.
 */
data class CalendarEventGroup(
    val added: List<CalendarEvent> = emptyList(),
    val removed: List<CalendarEvent> = emptyList()
)
