package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date as a yyyyMMdd number (15 March 1990 gives 19900315), as the access-card query sends it. */
fun Date.toInt(): Int = SimpleDateFormat("yyyyMMdd", Locale.US).format(this).toInt()
