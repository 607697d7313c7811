package utils

import java.util.Calendar
import java.util.Date

/** The day of the month (1 to 31) of this date. */
fun Date.getDayOfMonth(): Int = Calendar.getInstance().apply { time = this@getDayOfMonth }.get(Calendar.DAY_OF_MONTH)
