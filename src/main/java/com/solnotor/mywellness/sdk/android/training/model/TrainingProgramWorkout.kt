/*
 * One workout session listed in Training.workoutSessions. Its duration is a String, unlike the Int
 * in TrainingItem, so it must be parsed before any arithmetic.
 */
package com.solnotor.mywellness.sdk.android.training.model

import com.squareup.moshi.Json

data class TrainingProgramWorkout(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String? = null,
    @Json(name = "exerciseCount") val exerciseCount: Int = 0,
    @Json(name = "details") val details: String? = null,
    @Json(name = "duration") val duration: String? = null
)
