/*
 * Holds an optional adjustmentId string and an optional Double value, both null until set or
 * parsed.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Adjustment {

    @Json(name = "adjustmentId")
    var adjustmentId: String? = null

    @Json(name = "value")
    var value: Double? = null
}
