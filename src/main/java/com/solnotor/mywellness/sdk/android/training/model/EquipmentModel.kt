package com.solnotor.mywellness.sdk.android.training.model

import com.solnotor.mywellness.sdk.android.common.model.EquipmentUsageTypes

/**
 * A piece of equipment; mapped by the app's own extension functions.
 */
class EquipmentModel(
    val id: String? = null,
    val htsId: Int? = null,
    val facilityId: Int? = null,
    val sizeChartId: String? = null,
    val usageType: EquipmentUsageTypes? = null,
    val equipmentKey: String? = null,
    val atId: String? = null,
    val atXt: String? = null,
    val isSelectable: Boolean? = null,
    val isAvailable: Boolean? = null,
    val isAllowedOnPersonalDevice: Boolean? = null,
)
