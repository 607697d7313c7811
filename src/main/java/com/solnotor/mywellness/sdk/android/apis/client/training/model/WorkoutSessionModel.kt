/*
 * Holds one workout session as read from or written to JSON: its timing, pictures, totals,
 * exercises, heart-rate samples and zones, plus free-form extData and additionalProperties. Every
 * property is nullable and defaults to null, so any subset of keys still builds a valid instance.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkoutSessionModel(
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "startedOn")
    val startedOn: Date? = null,
    @Json(name = "squarePictureUrl")
    val squarePictureUrl: String? = null,
    @Json(name = "extData")
    val extData: Map<String, String>? = null,
    @Json(name = "idCr")
    val idCr: Int? = null,
    @Json(name = "pictureUrl")
    val pictureUrl: String? = null,
    @Json(name = "workoutType")
    val workoutType: String? = null,
    @Json(name = "startedInFacilityId")
    val startedInFacilityId: String? = null,
    @Json(name = "exercises")
    val exercises: List<WorkoutSessionExerciseModel>? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "stripePictureUrl")
    val stripePictureUrl: String? = null,
    @Json(name = "closedOn")
    val closedOn: Date? = null,
    @Json(name = "totalMove")
    val totalMove: Int? = null,
    @Json(name = "totalCalories")
    val totalCalories: Int? = null,
    @Json(name = "totalDuration")
    val totalDuration: Int? = null,
    @Json(name = "workoutEfficacy")
    val workoutEfficacy: Int? = null,
    @Json(name = "additionalProperties")
    val additionalProperties: List<PropertyModel>? = null,
    @Json(name = "hrSamples")
    val hrSamples: List<HrSample>? = null,
    @Json(name = "hrZones")
    val hrZones: List<HrZoneModel>? = null
)
