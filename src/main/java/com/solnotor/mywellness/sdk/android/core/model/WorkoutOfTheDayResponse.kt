package com.solnotor.mywellness.sdk.android.core.model

/**
 * The workout-of-the-day answer: the day's workouts.
 */
class WorkoutOfTheDayResponse(
    val workouts: List<WorkoutOfTheDay>? = null
)
