/*
 * Holds the values of a workouts request as an immutable Kotlin data class that Moshi converts to
 * and from JSON, with each property tied to a JSON key of the same name. Ten list properties and
 * three visibility properties may be left out and default to null, while five Int properties must
 * always be supplied.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Five Int properties have no default (minDurationSec, maxDurationSec, from, to, limits), so a
 * caller must pass them, and a JSON object without any of them cannot be turned into an instance.
 */
@JsonClass(generateAdapter = true)
internal data class WorkoutsRequest(
    @Json(name = "workoutIds") val workoutIds: List<String>? = null,
    @Json(name = "tags") val tags: List<String>? = null,
    @Json(name = "workoutTypes") val workoutTypes: List<String>? = null,
    @Json(name = "durations") val durations: List<String>? = null,
    @Json(name = "needs") val needs: List<String>? = null,
    @Json(name = "expertises") val expertises: List<String>? = null,
    @Json(name = "targetMuscles") val targetMuscles: List<String>? = null,
    @Json(name = "equipments") val equipments: List<String>? = null,
    @Json(name = "trainers") val trainers: List<String>? = null,
    @Json(name = "equipmentCodes") val equipmentCodes: List<Int>? = null,
    @Json(name = "minDurationSec") val minDurationSec: Int,
    @Json(name = "maxDurationSec") val maxDurationSec: Int,
    @Json(name = "mandatoryTags") val mandatoryTags: List<String>? = null,
    @Json(name = "from") val from: Int,
    @Json(name = "to") val to: Int,
    @Json(name = "limits") val limits: Int,
    @Json(name = "isVisible") val isVisible: Boolean? = null,
    @Json(name = "visibleFrom") val visibleFrom: String? = null,
    @Json(name = "visibleTo") val visibleTo: String? = null
)
