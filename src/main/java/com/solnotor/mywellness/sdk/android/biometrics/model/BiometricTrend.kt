package com.solnotor.mywellness.sdk.android.biometrics.model

import com.squareup.moshi.Json

/** The latest values of one biometric, newest first. */
data class BiometricTrend(
    @Json(name = "descriptorId") val descriptorId: String = "",
    @Json(name = "values") val values: List<BiometricTrendItem> = emptyList()
)
