/*
 * Plain Moshi model holding an optional distance and speed pair; both stay null unless the JSON
 * supplies them.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DistanceSpeedItem {

    @Json(name = "distance")
    var distance: Double? = null

    @Json(name = "speed")
    var speed: Double? = null
}
