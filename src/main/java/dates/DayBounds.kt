package dates

import utils.DateUtils2
import java.util.Date

/** 00:00:00.000 of this date's day. */
fun Date.startOfDay(): Date = DateUtils2.startOfDay(this)

/** 23:59:59.999 of this date's day. */
fun Date.endOfDay(): Date = DateUtils2.endOfDay(this)
