package com.solnotor.mywellness.sdk.android.core.model

/**
 * The workout-of-the-day answer: the day's workouts.
 */
class WorkoutOfTheDayResponse {
    var workouts: List<WorkoutOfTheDay>? = null
}
