/*
 * Describes the workout the user is on and its exercises. Every property except date has a
 * default, so date must always be supplied when building one.
 */
package com.solnotor.mywellness.sdk.android.training.model

import com.squareup.moshi.Json
import java.util.Date

data class CurrentWorkout(
    @Json(name = "name") val name: String? = null,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "pictureUrl") val pictureUrl: String? = null,
    @Json(name = "date") val date: Date,
    @Json(name = "exercises") val exercises: List<WorkoutExercise> = emptyList()
)
