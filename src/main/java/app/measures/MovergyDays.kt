package app.measures

import com.squareup.moshi.Json
import java.util.Date

/** One day's value (the moves of the day, or the Movergy reached by it). */
data class DayValue(
    @Json(name = "date") val date: Date = Date(0),
    @Json(name = "value") val value: Int = 0
)

/** The member's moves day by day. */
data class MovergyDays(@Json(name = "days") val days: List<DayValue> = emptyList())

/** The member's Movergy day by day. */
data class MovergyTrend(@Json(name = "movergyTrend") val movergyTrend: List<DayValue> = emptyList())
