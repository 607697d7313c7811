package app.results.model

import com.squareup.moshi.Json

/** One sample of an outdoor activity's chart (speed, altitude ...), in the activity's base unit. */
data class ChartEntry(
    @Json(name = "value") val value: Double = 0.0
)
