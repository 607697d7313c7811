/*
 * Models a QR code response read by Moshi, with every property nullable so absent keys become
 * null. The live key nests a QrCodeLiveResponse object, which is decoded by its own adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter requests a generated adapter of the same shape as QrCodeLiveResponseJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class QrCodeResponse(
    @Json(name = "serial")
    val serial: String?,
    @Json(name = "type")
    val type: QrCodeResultType?,
    @Json(name = "isKiosk")
    val isKiosk: Boolean?,
    @Json(name = "facilityId")
    val facilityId: String?,
    @Json(name = "facility")
    val facility: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "picture")
    val picture: String?,
    @Json(name = "video")
    val video: String?,
    @Json(name = "equipmentId")
    val equipmentId: String?,
    @Json(name = "equipmentCode")
    val equipmentCode: Int?,
    @Json(name = "live")
    val live: QrCodeLiveResponse?,
    @Json(name = "lastOne")
    val lastOne: String?,
    @Json(name = "createdOn")
    val createdOn: Int?
)
