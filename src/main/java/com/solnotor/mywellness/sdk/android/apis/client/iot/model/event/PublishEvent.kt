/*
 * One event for the iot publish call, sent inside PublishEventRequest.
 */
package com.solnotor.mywellness.sdk.android.apis.client.iot.model.event

import com.squareup.moshi.Json

/**
 * category, action and timestamp are always set. The values in additionalData are Any?, so each
 * one must be of a type the Moshi instance can write.
 */
data class PublishEvent(
    @Json(name = "category") val category: String,
    @Json(name = "action") val action: String,
    @Json(name = "additionalData") val additionalData: Map<String, Any?>?,
    @Json(name = "sessionId") val sessionId: String?,
    @Json(name = "deviceId") val deviceId: String?,
    @Json(name = "facilityId") val facilityId: String?,
    @Json(name = "channelId") val channelId: String?,
    @Json(name = "timestamp") val timestamp: Long,
    @Json(name = "accountId") val accountId: String?
)
