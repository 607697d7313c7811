/*
 * Holds one log entry: a message, a level, a facility id and two string-to-string maps. Every
 * field is nullable and uses the same name in JSON.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Asks Moshi for a generated adapter. Only eventData is read-only after construction.
 */
@JsonClass(generateAdapter = true)
data class ApplicationLog(
    @Json(name = "message")
    var message: String?,
    @Json(name = "logLevel")
    var logLevel: String?,
    @Json(name = "facilityId")
    var facilityId: String?,
    @Json(name = "deviceData")
    var deviceData: Map<String, String>?,
    @Json(name = "eventData")
    val eventData: Map<String, String>?
)
