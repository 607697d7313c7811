package ui.extensions2

import utils.DateUtils2
import java.util.Date

/** The date this text gives (the pay service's date or date-time forms); null when it gives none. */
fun String.parseDate(): Date? = DateUtils2.parseDate(this)

fun String.parseDateTime(): Date? = DateUtils2.parseDate(this)
