/*
 * Wraps the OnlineEquipment list, which defaults to an empty list rather than null.
 */
package com.solnotor.mywellness.sdk.android.training.model

import com.squareup.moshi.Json

data class EquipmentSnapshotList(
    @Json(name = "equipments") val equipments: List<OnlineEquipment> = emptyList()
)
