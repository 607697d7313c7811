package com.solnotor.mywellness.sdk.android.apis.model.notifications

import com.squareup.moshi.Json

/**
 * An inbox notification: its [title] and [message] as shown, the push [topic] it stands for, and
 * its [data] (JSON whose "notificationMessage" names what it refers to: a challenge, a class and
 * its day, a record kind, an appointment).
 */
data class Notification(
    @Json(name = "id") val id: String = "",
    @Json(name = "title") val title: String? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "topic") val topic: String? = null,
    @Json(name = "data") val data: String? = null
)
