package com.solnotor.mywellness.sdk.android.biometrics.model

import com.squareup.moshi.Json

/**
 * A body-composition biometric with its ideal range.
 */
data class Biometric(
    @Json(name = "biometricDescriptorId") val biometricDescriptorId: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "smallPictureUrl") val smallPictureUrl: String = "",
    @Json(name = "biometricType") val biometricType: BiometricTypes = BiometricTypes._Undefined,
    @Json(name = "idealRange") val idealRange: Range = Range()
) {
    data class Range(
        @Json(name = "min") val min: Double = 0.0,
        @Json(name = "max") val max: Double = 0.0
    )
}
