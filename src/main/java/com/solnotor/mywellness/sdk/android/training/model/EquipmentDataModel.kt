package com.solnotor.mywellness.sdk.android.training.model

/**
 * The equipment tags of the facility: each tag with the equipment codes it groups, and the
 * equipment codes themselves; mapped by the app's own extension functions.
 */
class EquipmentDataModel(
    val exerciseGroups: Map<String, List<Int>>? = null,
    val exerciseList: List<Int>? = null,
)
