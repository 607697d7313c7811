/*
 * Holds one heart-rate zone for JSON exchange: a name and a color string, lower and upper bounds,
 * and seconds in zone as Doubles, all nullable and null until assigned.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HrZone {

    @Json(name = "color")
    var color: String? = null

    @Json(name = "lowerBound")
    var lowerBound: Double? = null

    @Json(name = "name")
    var name: String? = null

    @Json(name = "secondsInZone")
    var secondsInZone: Double? = null

    @Json(name = "upperBound")
    var upperBound: Double? = null
}
