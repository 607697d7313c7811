package model

import java.util.Date

/** One day of the class timetable and the number of the user's booked events on it. */
data class CalendarDay(val date: Date, val bookedEvents: Int)
