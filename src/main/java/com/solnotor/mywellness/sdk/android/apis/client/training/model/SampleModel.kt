/*
 * Pairs a nullable Long under the JSON key "t" with a nullable list of floats under "vs".
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SampleModel(
    @Json(name = "t") val t: Long?,
    @Json(name = "vs") val vs: List<Float>?
)
