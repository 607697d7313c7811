package com.solnotor.mywellness.sdk.android.training.model

import com.squareup.moshi.Json

data class OnlineEquipment(
    @Json(name = "equipmentId") val equipmentId: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "count") val count: Int? = null,
    @Json(name = "connected") val connected: Boolean? = null
)
