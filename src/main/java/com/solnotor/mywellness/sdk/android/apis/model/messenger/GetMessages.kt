/*
 * One page of messages with a total. nextPage and previousPage may be null, and messages defaults
 * to an empty list.
 */
package com.solnotor.mywellness.sdk.android.apis.model.messenger

import com.squareup.moshi.Json

data class GetMessages(
    @Json(name = "total") val total: Int = 0,
    @Json(name = "nextPage") val nextPage: String? = null,
    @Json(name = "previousPage") val previousPage: String? = null,
    @Json(name = "messages") val messages: List<Message> = emptyList()
)
