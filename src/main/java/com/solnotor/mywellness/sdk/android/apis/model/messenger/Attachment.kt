/*
 * A message attachment with its id, name, mimeType, url, size as a Long, an optional thumbnail and
 * an extension; every non-null text field defaults to an empty string.
 */
package com.solnotor.mywellness.sdk.android.apis.model.messenger

import com.squareup.moshi.Json

data class Attachment(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "mimeType") val mimeType: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "size") val size: Long = 0,
    @Json(name = "thumbnail") val thumbnail: String? = null,
    @Json(name = "extension") val extension: String = ""
)
