/*
 * The latest biometrics and their trends; either list is null when the JSON omits it.
 */
package com.solnotor.mywellness.sdk.android.biometrics.model

import com.squareup.moshi.Json

data class LastBiometricsResponse(
    @Json(name = "biometrics") val biometrics: List<BiometricData>? = null,
    @Json(name = "trends") val trends: List<BiometricTrend>? = null
)
