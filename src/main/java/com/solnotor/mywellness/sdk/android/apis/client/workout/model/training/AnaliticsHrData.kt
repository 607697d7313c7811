/*
 * Pairs two optional integers, hr and t, each stored under the JSON key of the same name.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AnaliticsHrData {

    @Json(name = "hr")
    var hr: Int? = null

    @Json(name = "t")
    var t: Int? = null
}
