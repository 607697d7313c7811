/*
 * Pairs a physical property with its measurement unit, labelling one entry of each DataPoint's
 * values list.
 */
package chart

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes

data class PropertyDescriptor(
    val physicalPropertyTypes: PhysicalPropertyTypes,
    val measurementSystemTypes: MeasurementUnitTypes
)
