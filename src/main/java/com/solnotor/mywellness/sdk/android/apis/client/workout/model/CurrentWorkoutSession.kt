package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import moshi.ext.a_2
import moshi.ext.b_2

/**
 * Both fields default to null, so either may be absent from the JSON.
 */
@b_2(generateAdapter = true)
data class CurrentWorkoutSession(
  @a_2(name = "hasCurrentWorkout")
  val hasCurrentWorkout: Boolean? = null,
  @a_2(name = "workoutSession")
  val workoutSession: WorkoutSession? = null
)
