/*
 * A chat message. type is the string "Default" unless the JSON sets it, and extData values arrive
 * as plain JSON types, with numbers as Double and nulls kept.
 */
package com.solnotor.mywellness.sdk.android.apis.model.messenger

import com.squareup.moshi.Json
import java.util.Date

data class Message(
    @Json(name = "id") val id: String = "",
    @Json(name = "text") val text: String = "",
    @Json(name = "type") val type: String = "Default",
    @Json(name = "sentOn") val sentOn: Date? = null,
    @Json(name = "author") val author: User? = null,
    @Json(name = "attachments") val attachments: List<Attachment> = emptyList(),
    @Json(name = "extData") val extData: Map<String, Any?>? = null,
    @Json(name = "readBy") val readBy: List<String> = emptyList()
)
