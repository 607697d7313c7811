/*
 * Holds a biometric's descriptor, which has no default and must be given, plus its points.
 */
package com.solnotor.mywellness.sdk.android.biometrics.model

import com.squareup.moshi.Json

data class BiometricHistoryResponse(
    @Json(name = "biometricDescriptor") val biometricDescriptor: BiometricData,
    @Json(name = "points") val points: List<BiometricPoint> = emptyList()
)
