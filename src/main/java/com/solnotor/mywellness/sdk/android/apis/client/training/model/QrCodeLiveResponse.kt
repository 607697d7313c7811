package com.solnotor.mywellness.sdk.android.apis.client.training.model

import moshi.ext.a_2
import moshi.ext.b_2

/**
 * Every property is nullable with no default, so a key absent from the JSON leaves it null.
 */
@b_2(generateAdapter = true)
data class QrCodeLiveResponse(
    @a_2(name = "facilityId")
    val facilityId: String?,
    @a_2(name = "facility")
    val facility: String?,
    @a_2(name = "room")
    val room: String?,
    @a_2(name = "domain")
    val domain: String?,
    @a_2(name = "device")
    val device: Int?,
    @a_2(name = "ip")
    val ip: String?,
    @a_2(name = "platform")
    val platform: String?,
    @a_2(name = "swVersion")
    val swVersion: String?
)
