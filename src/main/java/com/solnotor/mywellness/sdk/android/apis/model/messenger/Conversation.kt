/*
 * A messenger conversation with its owner, participants, last message and unreadCount. Moshi
 * decodes metadata values of type Any as plain JSON types, so a number there arrives as a Double;
 * for example, 3 becomes 3.0.
 */
package com.solnotor.mywellness.sdk.android.apis.model.messenger

import com.squareup.moshi.Json

data class Conversation(
    @Json(name = "id") val id: String = "",
    @Json(name = "title") val title: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "owner") val owner: User? = null,
    @Json(name = "participants") val participants: List<User> = emptyList(),
    @Json(name = "lastMessage") val lastMessage: Message? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "metadata") val metadata: Map<String, Any>? = null,
    @Json(name = "state") val state: String? = null,
    @Json(name = "unreadCount") val unreadCount: Int = 0
)
