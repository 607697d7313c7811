package chart

import com.solnotor.mywellness.sdk.android.common.model.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes

/**
 * Names one charted series: its physical property and the unit of its values.
 */
data class PropertyDescriptor(
    val physicalPropertyTypes: PhysicalPropertyTypes,
    val measurementSystemTypes: MeasurementUnitTypes
)
