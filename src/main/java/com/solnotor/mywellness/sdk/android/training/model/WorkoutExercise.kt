/*
 * One exercise of a workout read from JSON: its texts, its picture, image and video links, and two
 * values of the shared physical-activity status type. Every field is nullable and has a null
 * default.
 */
package com.solnotor.mywellness.sdk.android.training.model

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalActivityStatusTypes
import com.squareup.moshi.Json

data class WorkoutExercise(
    @Json(name = "name") val name: String? = null,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "picture") val picture: String? = null,
    @Json(name = "imageUrl") val imageUrl: String? = null,
    @Json(name = "videoUrl") val videoUrl: String? = null,
    @Json(name = "status") val status: PhysicalActivityStatusTypes? = null,
    @Json(name = "resultStatus") val resultStatus: PhysicalActivityStatusTypes? = null
)
