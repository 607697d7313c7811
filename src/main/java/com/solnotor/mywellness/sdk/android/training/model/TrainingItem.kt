/*
 * One workout of a TrainingProgram. duration, countExe and moves default to 0 and exercises to an
 * empty list, so sums over a program's workouts need no null checks.
 */
package com.solnotor.mywellness.sdk.android.training.model

import com.squareup.moshi.Json

data class TrainingItem(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "imageUrl") val imageUrl: String? = null,
    @Json(name = "duration") val duration: Int = 0,
    @Json(name = "countExe") val countExe: Int = 0,
    @Json(name = "moves") val moves: Int = 0,
    @Json(name = "exercises") val exercises: List<WorkoutItem> = emptyList()
)
