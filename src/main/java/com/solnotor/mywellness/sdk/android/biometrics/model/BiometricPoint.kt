/*
 * One point of a biometric's history: its date, a ready-made dateString and displayValue, and the
 * raw value. canDelete and canModify default to false, so an absent flag reads as not allowed.
 */
package com.solnotor.mywellness.sdk.android.biometrics.model

import com.squareup.moshi.Json
import java.util.Date

data class BiometricPoint(
    @Json(name = "date") val date: Date? = null,
    @Json(name = "dateString") val dateString: String = "",
    @Json(name = "value") val value: Double = 0.0,
    @Json(name = "userMeasurementId") val userMeasurementId: String = "",
    @Json(name = "displayValue") val displayValue: String = "",
    @Json(name = "canDelete") val canDelete: Boolean = false,
    @Json(name = "canModify") val canModify: Boolean = false
)
