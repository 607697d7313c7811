package com.solnotor.mywellness.sdk.android.apis.client.eam.model

import annotations.Json
import annotations.JsonClass

/**
 * Variables nests another model; either field may be absent and decode as null.
 */
@JsonClass(generateAdapter = true)
data class Machine(
    @Json(name = "SerialNumber") val serialNumber: String?,
    @Json(name = "Variables") val variables: Variables?
)
