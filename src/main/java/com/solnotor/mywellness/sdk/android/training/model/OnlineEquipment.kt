/*
 * State of one piece of equipment as listed in EquipmentSnapshotList: its status, use count,
 * connection, device type, order and serial.
 */
package com.solnotor.mywellness.sdk.android.training.model

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.ConnectedDeviceTypes
import com.squareup.moshi.Json
import java.util.Date

data class OnlineEquipment(
    @Json(name = "equipmentId") val equipmentId: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "count") val count: Int? = null,
    @Json(name = "connected") val connected: Boolean? = null,
    @Json(name = "deviceType") val deviceType: ConnectedDeviceTypes? = null,
    @Json(name = "lastUsed") val lastUsed: Date = Date(0),
    @Json(name = "name") val name: String? = null,
    @Json(name = "order") val order: Int? = null,
    @Json(name = "serial") val serial: String = ""
)
