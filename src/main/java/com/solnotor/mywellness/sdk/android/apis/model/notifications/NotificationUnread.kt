package com.solnotor.mywellness.sdk.android.apis.model.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class NotificationUnread(
  @Json(name = "unreadCount")
  val unreadCount: Int = 0,
  @Json(name = "mostRecentTimestamp")
  val mostRecentTimestamp: Date? = null
) {
  /** The unread count, under the name the notification screens read. */
  val count: Int get() = unreadCount
}
