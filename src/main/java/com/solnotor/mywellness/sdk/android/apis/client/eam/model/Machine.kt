/*
 * Pairs a nullable serial number string with a nullable Variables object, each bound to its
 * capitalized JSON key.
 */
package com.solnotor.mywellness.sdk.android.apis.client.eam.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Machine(
    @Json(name = "SerialNumber") val serialNumber: String?,
    @Json(name = "Variables") val variables: Variables?
)
