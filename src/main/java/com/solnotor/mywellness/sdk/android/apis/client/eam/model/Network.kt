package com.solnotor.mywellness.sdk.android.apis.client.eam.model

import annotations.Json
import annotations.JsonClass

/**
 * Addresses and mask are kept as received strings; no format is checked.
 */
@JsonClass(generateAdapter = true)
data class Network(
    @Json(name = "LocalAddress") val localAddress: String?,
    @Json(name = "SubNetMask") val subNetMask: String?,
    @Json(name = "MacAddress") val macAddress: String?
)
