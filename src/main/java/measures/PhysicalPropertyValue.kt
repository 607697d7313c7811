package measures

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes

/** A measured value kept by its type and unit names (mapped by toPhysicalPropertyValue). */
data class PhysicalPropertyValue(
    val type: String,
    val value: Double,
    val um: String
) {
    /** The type, null for a name the SDK does not know. */
    val name: PhysicalPropertyTypes? get() = PhysicalPropertyTypes.values().firstOrNull { it.toString() == type }
    val unit: MeasurementUnitTypes? get() = MeasurementUnitTypes.values().firstOrNull { it.toString() == um }
}
