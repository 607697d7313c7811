package com.solnotor.mywellness.sdk.android.biometrics.model

import com.squareup.moshi.Json

data class MeasurementResponse(
    @Json(name = "biometrics") val biometrics: List<BiometricItem>? = null
)
