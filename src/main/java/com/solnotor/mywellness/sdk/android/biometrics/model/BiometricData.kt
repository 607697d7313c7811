package com.solnotor.mywellness.sdk.android.biometrics.model

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.common.model.FiniteSetValue
import com.squareup.moshi.Json

/**
 * A biometric with its descriptor and ideal range; a measurement (whose id is its measurement
 * descriptor id) lists its biometrics.
 */
data class BiometricData(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "pictureUrl") val pictureUrl: String? = null,
    @Json(name = "categoryType") val categoryType: BiometricCategoryTypes? = null,
    @Json(name = "descriptor") val descriptor: Descriptor = Descriptor(),
    @Json(name = "idealRange") val idealRange: Range = Range(),
    @Json(name = "biometrics") val biometrics: List<BiometricItem> = emptyList()
) {
    /** The descriptor id: the [id] a biometric or measurement is known by. */
    val descriptorId: String get() = id ?: ""

    data class Descriptor(
        @Json(name = "unitOfMeasure") val unitOfMeasure: MeasurementUnitTypes = MeasurementUnitTypes._Undefined,
        @Json(name = "unitOfMeasureString") val unitOfMeasureString: String = "",
        @Json(name = "inc") val inc: Double = 0.0,
        @Json(name = "min") val min: Double = 0.0,
        @Json(name = "max") val max: Double = 0.0,
        @Json(name = "finiteSetValues") val finiteSetValues: List<FiniteSetValue>? = null
    )

    data class Range(
        @Json(name = "min") val min: Double? = null,
        @Json(name = "max") val max: Double? = null
    )
}
