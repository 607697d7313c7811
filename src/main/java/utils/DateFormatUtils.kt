package utils

import android.content.Context
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatUtils {

    /** The date written with [pattern] in the device locale and time zone. */
    @JvmStatic
    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /** [date] in the device's format, with the parts [flags] (DateUtils.FORMAT_*) ask for. */
    fun formatDateTime(date: Date, context: Context, flags: Int): String = DateUtils.formatDateTime(context, date.time, flags)
}
