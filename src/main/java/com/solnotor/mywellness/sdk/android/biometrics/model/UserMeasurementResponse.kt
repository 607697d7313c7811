package com.solnotor.mywellness.sdk.android.biometrics.model

import com.squareup.moshi.Json

/** One saved measure: the measurement it belongs to and that measurement's descriptor. */
data class UserMeasurementResponse(
    @Json(name = "measureDescriptorId") val measureDescriptorId: String = "",
    @Json(name = "measurementId") val measurementId: String = ""
)
