package model

import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent

/** One scheduled date of a class, as the class's schedule lists it. */
class ClassItem {
    var id: String = ""
    lateinit var calendarEvent: CalendarEvent

    var event: CalendarEvent
        get() = calendarEvent
        set(value) {
            calendarEvent = value
        }
}
