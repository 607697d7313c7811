package com.solnotor.mywellness.sdk.android.training.model

import com.squareup.moshi.Json

/**
 * The totals of the user's training over a period.
 */
data class TrainingSummaryData(
    @Json(name = "moves") val moves: Int? = null,
    @Json(name = "calories") val calories: Int? = null,
    @Json(name = "duration") val duration: Int? = null,
    @Json(name = "movements") val movements: Int? = null,
    @Json(name = "restDuration") val restDuration: Int? = null,
    @Json(name = "pauseDuration") val pauseDuration: Int? = null,
    @Json(name = "horizontalDistance") val horizontalDistance: Int? = null,
    @Json(name = "verticalDistance") val verticalDistance: Int? = null,
    @Json(name = "averageSpeed") val averageSpeed: Double = 0.0,
    @Json(name = "pace") val pace: Double? = null,
    @Json(name = "footSteps") val footSteps: Int? = null
)
