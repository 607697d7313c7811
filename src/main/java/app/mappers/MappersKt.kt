/*
 * Converts SDK training models into the app's equipment types, replacing every nullable field with
 * a fixed default so the results hold no nulls.
 */
package app.mappers

import com.solnotor.mywellness.sdk.android.common.model.EquipmentUsageTypes
import com.solnotor.mywellness.sdk.android.training.model.EquipmentDataModel
import com.solnotor.mywellness.sdk.android.training.model.EquipmentModel
import equipment.EquipmentData
import equipment.EquipmentSummary
import java.util.LinkedList

/**
 * Missing strings become empty, missing numbers 0 and missing flags false; a null usage type
 * becomes the string form of _Undefined.
 */
fun EquipmentModel.toSummary() = EquipmentSummary(
    id = id ?: "",
    htsId = htsId ?: 0,
    facilityId = facilityId ?: 0,
    sizeChartId = sizeChartId ?: "",
    equipmentUsageType = usageType?.toString() ?: EquipmentUsageTypes._Undefined.toString(),
    equipmentKey = equipmentKey ?: "",
    atId = atId ?: "",
    atXt = atXt ?: "",
    isSelectable = isSelectable ?: false,
    isAvailable = isAvailable ?: false,
    isAllowedOnPersonalDevice = isAllowedOnPersonalDevice ?: false,
)

fun EquipmentDataModel.toWorkoutPlan(): EquipmentData {
    // Copy every group into its own LinkedList, keeping the key order
    val groups = LinkedHashMap<String, LinkedList<Int>>()
    // A null group map gives an empty map, and a null exercise list gives an empty list.
    exerciseGroups?.entries?.forEach {
        val list = LinkedList<Int>()
        list.addAll(it.value)
        groups[it.key] = list
    }
    return EquipmentData(
        tags = groups,
        codes = exerciseList ?: emptyList(),
    )
}

fun List<EquipmentModel>.toSummaries() = map { it.toSummary() }
