/*
 * Pairs a biometric's type and descriptor id with two descriptors. biometricDescriptor is the full
 * BiometricData.Descriptor with unit, inc, min and max, while descriptor carries only the unit.
 */
package com.solnotor.mywellness.sdk.android.biometrics.model

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.squareup.moshi.Json

/**
 * One biometric of a measurement, with the descriptor its value is saved against, its name,
 * picture and ideal range.
 */
data class BiometricItem(
    @Json(name = "type") val type: BiometricTypes? = null,
    @Json(name = "biometricDescriptorId") val biometricDescriptorId: String = "",
    @Json(name = "biometricDescriptor") val biometricDescriptor: BiometricData.Descriptor = BiometricData.Descriptor(),
    @Json(name = "descriptor") val descriptor: Descriptor = Descriptor(),
    @Json(name = "name") val name: String = "",
    @Json(name = "smallPictureUrl") val smallPictureUrl: String = "",
    @Json(name = "idealRange") val idealRange: Range = Range()
) {
    /**
     * Both bounds are non-null and default to 0.0, so {"min": 18.5} reads as min 18.5 and max 0.0,
     * unlike the nullable BiometricData.Range.
     */
    data class Range(
        @Json(name = "min") val min: Double = 0.0,
        @Json(name = "max") val max: Double = 0.0
    )

    data class Descriptor(
        @Json(name = "unit") val unit: MeasurementUnitTypes = MeasurementUnitTypes._Undefined
    )
}
