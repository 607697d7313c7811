package com.solnotor.mywellness.sdk.android.training.model

import com.squareup.moshi.Json

data class TrainingPlan(
    @Json(name = "facility") val facility: String? = null,
    @Json(name = "workouts") val workouts: List<Workout>? = null
)
