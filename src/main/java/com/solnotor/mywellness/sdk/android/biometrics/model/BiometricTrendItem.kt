/*
 * One trend value; measuredOn is required because it is non-null and has no default.
 */
package com.solnotor.mywellness.sdk.android.biometrics.model

import com.squareup.moshi.Json
import java.util.Date

data class BiometricTrendItem(
    @Json(name = "measuredOn") val measuredOn: Date,
    @Json(name = "value") val value: Double = 0.0,
    @Json(name = "displayValue") val displayValue: String = ""
)
