package com.solnotor.mywellness.sdk.android.apis.client.training.model

import moshi.ext.a_2
import moshi.ext.b_2

/**
 * All properties are nullable. live nests a QrCodeLiveResponse object, and type is read as
 * QrCodeResultType.
 */
@b_2(generateAdapter = true)
data class QrCodeResponse(
    @a_2(name = "serial")
    val serial: String?,
    @a_2(name = "type")
    val type: QrCodeResultType?,
    @a_2(name = "isKiosk")
    val isKiosk: Boolean?,
    @a_2(name = "facilityId")
    val facilityId: String?,
    @a_2(name = "facility")
    val facility: String?,
    @a_2(name = "name")
    val name: String?,
    @a_2(name = "picture")
    val picture: String?,
    @a_2(name = "video")
    val video: String?,
    @a_2(name = "equipmentId")
    val equipmentId: String?,
    @a_2(name = "equipmentCode")
    val equipmentCode: Int?,
    @a_2(name = "live")
    val live: QrCodeLiveResponse?,
    @a_2(name = "lastOne")
    val lastOne: String?,
    @a_2(name = "createdOn")
    val createdOn: Int?
)
