package dateutils

import app.util.toDate
import java.util.Calendar

object CalendarUtils {
    /** Sets [calendar] to the start of [day], a day as the services number them (yyyyMMdd). */
    fun setDay(calendar: Calendar, day: Int): Calendar = calendar.apply {
        time = toDate(day)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
