/*
 * Holds the outcome of a QR code access request; all three properties map to JSON keys of the same
 * name and default to null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QrCodeAccessCodeResponse(
    @Json(name = "result")
    var `result`: kotlin.String? = null,
    @Json(name = "message")
    var `message`: kotlin.String? = null,
    @Json(name = "pictureUrl")
    var `pictureUrl`: kotlin.String? = null
)
