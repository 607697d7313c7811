package app.results.model

import com.squareup.moshi.Json

/** An outdoor activity's summary: its values (AvgSpeed ...) by physical property name. */
data class EventDetails(
    @Json(name = "values") val values: List<Value> = listOf()
) {
    data class Value(
        @Json(name = "key") val key: String = "",
        @Json(name = "value") val value: Double? = null
    )
}
