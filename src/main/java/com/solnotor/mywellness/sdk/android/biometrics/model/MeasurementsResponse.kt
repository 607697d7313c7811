package com.solnotor.mywellness.sdk.android.biometrics.model

import com.squareup.moshi.Json

data class MeasurementsResponse(
    @Json(name = "measurements") val measurements: List<MeasurementResponse> = emptyList()
)
