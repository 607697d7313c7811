/*
 * Holds an optional integer t and an optional list of Double values vs, each under the JSON key of
 * the same name.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AnaliticsSampleData {

    @Json(name = "t")
    var t: Int? = null

    @Json(name = "vs")
    var vs: List<Double>? = null
}
