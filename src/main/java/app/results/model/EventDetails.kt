package app.results.model

import com.squareup.moshi.Json

/** An outdoor activity's summary: its name and its values (AvgSpeed ...) by physical property name. */
data class EventDetails(
    @Json(name = "name") val name: String? = null,
    @Json(name = "values") val values: List<Value> = listOf()
) {
    data class Value(
        @Json(name = "key") val key: String = "",
        @Json(name = "value") val value: Double? = null
    )
}
