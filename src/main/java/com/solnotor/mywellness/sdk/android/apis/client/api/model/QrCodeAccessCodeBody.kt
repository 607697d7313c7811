/*
 * A request body using the capitalized JSON names QRCode and DeviceId; both properties are
 * read-only and default to null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QrCodeAccessCodeBody(
    @Json(name = "QRCode")
    val `qrCode`: kotlin.String? = null,
    @Json(name = "DeviceId")
    val `deviceId`: kotlin.String? = null
)
