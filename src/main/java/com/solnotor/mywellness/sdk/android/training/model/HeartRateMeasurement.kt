/*
 * One heart-rate sample as listed in TrainingActivityData.heartRateSamples; every value, including
 * label and colour, is nullable.
 */
package com.solnotor.mywellness.sdk.android.training.model

import com.squareup.moshi.Json

data class HeartRateMeasurement(
    @Json(name = "heartRate") val heartRate: Double? = null,
    @Json(name = "label") val label: String? = null,
    @Json(name = "color") val color: String? = null,
    @Json(name = "duration") val duration: Double? = null,
    @Json(name = "calories") val calories: Double? = null
)
