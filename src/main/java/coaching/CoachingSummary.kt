package coaching

import com.squareup.moshi.Json
import measures.PhysicalPropertyValue

/** The member's totals over all results: calories, moves, running and cycling distance. */
data class CoachingSummary(
    @Json(name = "calories") val calories: PhysicalPropertyValue,
    @Json(name = "moves") val moves: PhysicalPropertyValue,
    @Json(name = "runningDistance") val runningDistance: PhysicalPropertyValue,
    @Json(name = "cyclingDistance") val cyclingDistance: PhysicalPropertyValue
)
