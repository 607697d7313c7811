package formatting

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import java.util.Calendar
import java.util.Date

/** Formatting helpers of the result screens. */
object DateFormatter {
    /** "#RRGGBB" of a colour int (alpha dropped). */
    @JvmStatic
    fun colorIntToHexString(color: Int): String = String.format("#%06X", 0xFFFFFF and color)

    /** The date in the device's short date format (its locale's order and separators); null for no date. */
    @JvmStatic
    fun formatDate(context: Context, date: Date?): String? = date?.let { DateFormat.getDateFormat(context).format(it) }

    /** Day and abbreviated month (e.g. "15 Dec"), with the year only when it is not this year; null for no date. */
    @JvmStatic
    fun getShortPrettyDate(context: Context, date: Date?): String? = date?.let {
        DateUtils.formatDateTime(context, it.time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH)
    }

    /** The time of day of [time] (epoch milliseconds) in the locale's short time format. */
    @JvmStatic
    fun formatTime(time: Long): String = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(Date(time))

    /** A yyyyMMdd date (20240315) as a calendar at the start of that day, in the device's time zone. */
    @JvmStatic
    fun toCalendar(date: Int): Calendar = Calendar.getInstance().apply {
        clear()
        set(date / 10000, date / 100 % 100 - 1, date % 100)
    }
}
