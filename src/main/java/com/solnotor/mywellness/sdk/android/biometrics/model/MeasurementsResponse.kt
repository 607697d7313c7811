/*
 * Measurement categories, which may be null, and measurements, which default to an empty list.
 */
package com.solnotor.mywellness.sdk.android.biometrics.model

import com.squareup.moshi.Json

data class MeasurementsResponse(
    @Json(name = "categories") val categories: List<BiometricCategoryData>? = null,
    @Json(name = "measurements") val measurements: List<BiometricData> = emptyList()
)
