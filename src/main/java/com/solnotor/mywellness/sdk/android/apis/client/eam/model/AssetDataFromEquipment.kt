/*
 * Holds the object that AssetDataFromEquipmentJsonAdapter reads and writes. Each capitalized JSON
 * key maps to a nullable property, so a key missing from the input leaves that property null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.eam.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetDataFromEquipment(
    @Json(name = "MessageCount") val messageCount: Int?,
    @Json(name = "Machine") val machine: Machine?,
    @Json(name = "Network") val network: Network?,
    @Json(name = "EventsNotified") val eventsNotified: List<EventsNotified>?,
    @Json(name = "PropertiesNotified") val propertiesNotified: List<PropertiesNotified>?
)
