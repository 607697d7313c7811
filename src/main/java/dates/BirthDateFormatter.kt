package dates

import android.content.Context
import android.text.format.DateFormat
import java.util.Date

/** A birth date as the profile shows it: the long date format the date picker also writes; empty when unknown. */
object BirthDateFormatter {
    fun format(context: Context, date: Date?): String =
        if (date == null) "" else DateFormat.getLongDateFormat(context).format(date)
}
