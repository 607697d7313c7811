package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields default to null, so either may be absent from the JSON.
 */
@JsonClass(generateAdapter = true)
data class CurrentWorkoutSession(
  @Json(name = "hasCurrentWorkout")
  val hasCurrentWorkout: Boolean? = null,
  @Json(name = "workoutSession")
  val workoutSession: WorkoutSession? = null
) {
  /** The session under way, null when the user has none. */
  val currentSession: WorkoutSession? get() = workoutSession.takeIf { hasCurrentWorkout == true }
}
