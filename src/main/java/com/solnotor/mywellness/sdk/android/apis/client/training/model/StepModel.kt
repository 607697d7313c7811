/*
 * Describes a step with an optional target, a position that defaults to Int.MIN_VALUE, and
 * properties that default to an empty list.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StepModel(
    @Json(name = "target") val target: String? = null,
    @Json(name = "position") val position: Int = 0x80000000.toInt(),
    @Json(name = "properties") val properties: List<PropertyModel> = listOf()
)
