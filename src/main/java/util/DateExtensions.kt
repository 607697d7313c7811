package util

import utils.DateUtils2
import java.util.Date

/** Moves this date itself by [days] days. */
fun Date.addDays(days: Int) = DateUtils2.addDays(this, days)

/** The date and time as yyyy-MM-dd'T'HH:mm:ss, as the logs show it. */
fun Date.toFormattedString(): String = DateUtils2.format(this)

/** Moves this date itself by [minutes] minutes. */
fun Date.addMinutes(minutes: Int) {
    time += minutes * 60_000L
}
