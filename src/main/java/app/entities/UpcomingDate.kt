package app.entities

import java.util.Date

/** A day of the next thirty offered for booking a service, with a [count] that starts at 0. */
class UpcomingDate(val date: Date, val count: Int)
