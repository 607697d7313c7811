package biometric

import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricData

/**
 * A kind of measurement (e.g. a body-composition reading) with the biometrics it records and
 * the category it belongs to.
 */
class MeasurementDescriptor(measurement: BiometricData, categories: List<BiometricCategory>) {

    val descriptorId: String = measurement.descriptorId

    /** The category of the measurement's type; null when none of the given ones has it. */
    val matchingCategory: BiometricCategory? = categories.firstOrNull { it.type == measurement.categoryType }

    var biometricDescriptors: List<BiometricDescriptor> = measurement.biometrics.map { item ->
        BiometricDescriptor(
            descriptorId = item.biometricDescriptorId,
            unit = item.biometricDescriptor.unitOfMeasure,
            category = matchingCategory,
            increment = item.biometricDescriptor.inc,
            rangeMin = item.biometricDescriptor.min,
            rangeMax = item.biometricDescriptor.max,
            finiteSetValues = item.biometricDescriptor.finiteSetValues
        ).apply { unitLabel = item.biometricDescriptor.unitOfMeasureString }
    }

    override fun toString() = "MeasurementDescriptor(id='$descriptorId', biometrics=$biometricDescriptors)"
}
