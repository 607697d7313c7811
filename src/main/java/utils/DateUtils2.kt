package utils

import android.content.Context
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date formatting and calendar arithmetic on java.util.Date.
 */
object DateUtils2 {

    private const val DEFAULT_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    private const val DAY_FORMAT = "yyyyMMdd"

    @JvmStatic
    fun now(): Date = Date()

    /** Formats with [format]; an empty pattern gives the locale's medium date. */
    @JvmStatic
    @JvmOverloads
    fun format(date: Date, format: String = DEFAULT_FORMAT): String =
        if (format.isEmpty()) DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date)
        else SimpleDateFormat(format, Locale.getDefault()).format(date)

    /** The date in the device's date format. */
    @JvmStatic
    fun format(date: Date, context: Context): String = android.text.format.DateFormat.getDateFormat(context).format(date)

    /** Formats with [format] (empty: the locale's medium date); without a pattern, as yyyyMMdd. */
    @JvmStatic
    @JvmOverloads
    fun formatDate(date: Date, format: String = DAY_FORMAT): String = format(date, format)

    /** The date in the device's long date format (the locale's without a context). */
    @JvmStatic
    fun formatDate(context: Context?, date: Date): String =
        if (context == null) DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(date)
        else android.text.format.DateFormat.getLongDateFormat(context).format(date)

    /** The Calendar field ([Calendar.HOUR_OF_DAY], [Calendar.MINUTE] ...) of the date. */
    @JvmStatic
    fun getField(date: Date, field: Int): Int = Calendar.getInstance().apply { time = date }.get(field)

    @JvmStatic
    fun getCalendarField(date: Date, field: Int): Int = getField(date, field)

    /** The day as the partition date (yyyyMMdd) the calendar and service services take. */
    @JvmStatic
    fun toPartitionDate(date: Date): Int = getDayIndex(date)

    /** Sets [date] itself to [hour]:[minute] of its day. */
    @JvmStatic
    fun setTimeOfDay(date: Date, hour: Int, minute: Int) {
        date.time = Calendar.getInstance().apply {
            time = date
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    /** Moves [date] itself by [days] days. */
    @JvmStatic
    fun addDays(date: Date, days: Int) {
        date.time = Calendar.getInstance().apply { time = date; add(Calendar.DATE, days) }.timeInMillis
    }

    /** A new date at 00:00:00.000 of the same day. */
    @JvmStatic
    fun startOfDay(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    @JvmStatic
    fun toStartOfDay(date: Date): Date = startOfDay(date)

    /** A new date at 23:59:59.999 of the same day. */
    @JvmStatic
    fun endOfDay(date: Date): Date = Date(startOfDay(date).also { addDays(it, 1) }.time - 1)

    @JvmStatic
    fun isToday(date: Date): Boolean = startOfDay(date) == startOfDay(now())

    /** The day as the number yyyyMMdd (e.g. 20240131). */
    @JvmStatic
    fun getDayIndex(date: Date): Int = SimpleDateFormat(DAY_FORMAT, Locale.US).format(date).toInt()

    /**
     * Reads a date the services send: ISO-8601 date-time (with or without seconds' fraction and
     * zone) or a plain day; null when it is none of these.
     */
    @JvmStatic
    /** The date [seconds] after the epoch. */
    fun timestampToDate(seconds: Int): Date = Date(seconds * 1000L)

    fun parseDate(text: String): Date? {
        val patterns = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS", DEFAULT_FORMAT, "yyyy-MM-dd")
        for (pattern in patterns) {
            val format = SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }
            val position = java.text.ParsePosition(0)
            val date = format.parse(text.trim(), position)
            if (date != null && position.index == text.trim().length) return date
        }
        return null
    }

    /** The date in the device's date format. */
    @JvmStatic
    fun formatDate(date: Date, context: Context): String = format(date, context)
}
