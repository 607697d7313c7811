package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.solnotor.mywellness.sdk.android.training.model.WorkoutExercise
import com.squareup.moshi.Json
import java.util.Date

/**
 * A workout session; the program details list them by id and name. One opened on its own also
 * gives its [duration] in seconds, its [moves] and its exercises; the user's current session also
 * says when it started ([date]) and how far each exercise got.
 */
class WorkoutSession(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "pictureUrl") val pictureUrl: String? = null,
    @Json(name = "date") val date: Date? = null,
    @Json(name = "duration") val duration: Int = 0,
    @Json(name = "moves") val moves: Int = 0,
    @Json(name = "exercises") val exercises: List<WorkoutExercise>? = null
)
