package com.solnotor.mywellness.sdk.android.biometrics.model

import com.squareup.moshi.Json

/**
 * A measured biometric as a measurement lists it.
 */
data class BiometricMeasureData(
    @Json(name = "biometricDescriptorId") val biometricDescriptorId: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "smallPictureUrl") val smallPictureUrl: String = "",
    @Json(name = "categoryType") val categoryType: BiometricCategoryTypes? = null,
    @Json(name = "descriptor") val descriptor: BiometricData.Descriptor = BiometricData.Descriptor(),
    @Json(name = "idealRange") val idealRange: BiometricData.Range = BiometricData.Range()
)
