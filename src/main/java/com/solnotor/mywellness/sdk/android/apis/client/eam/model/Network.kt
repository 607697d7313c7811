/*
 * Holds three nullable strings from the LocalAddress, SubNetMask and MacAddress keys; no format is
 * checked on them.
 */
package com.solnotor.mywellness.sdk.android.apis.client.eam.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Network(
    @Json(name = "LocalAddress") val localAddress: String?,
    @Json(name = "SubNetMask") val subNetMask: String?,
    @Json(name = "MacAddress") val macAddress: String?
)
