/*
 * Holds one element of the EventsNotified list: an Int tag plus four strings, all nullable so that
 * any key may be absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.eam.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventsNotified(
    @Json(name = "Tag") val tag: Int?,
    @Json(name = "Source") val source: String?,
    @Json(name = "ClsId") val clsId: String?,
    @Json(name = "Timestamp") val timestamp: String?,
    @Json(name = "Value") val value: String?
)
