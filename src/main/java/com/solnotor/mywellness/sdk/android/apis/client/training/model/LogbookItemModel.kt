/*
 * Holds one logbook item summary, with every field nullable so that a key missing from the JSON
 * leaves that field null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogbookItemModel(
    @Json(name = "id") val id: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "performedOn") val performedOn: Date?,
    @Json(name = "type") val type: String?,
    @Json(name = "pictureUrl") val pictureUrl: String?,
    @Json(name = "calories") val calories: Int?,
    @Json(name = "move") val move: Int?,
    @Json(name = "duration") val duration: Int?,
    @Json(name = "partitionDate") val partitionDate: Long?,
    @Json(name = "idCr") val idCr: Int?,
    @Json(name = "position") val position: Int?,
    @Json(name = "equipmentName") val equipmentName: String?
)
