/*
 * A meeting session's state from the meet service. Its generated adapter fills missing keys with
 * the defaults: empty strings, false, 0 and null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * The four Date fields need a Date adapter on the Moshi instance, because Moshi has none built in.
 * The capitalized keys such as MeetingId must match exactly; a lowercase meetingId key is ignored
 * and the field stays empty.
 */
@JsonClass(generateAdapter = true)
data class Status(
  @Json(name = "sessionId")
  val sessionId: String = "",
  @Json(name = "calendarEventId")
  val calendarEventId: String = "",
  @Json(name = "preStartDate")
  val preStartDate: Date? = null,
  @Json(name = "phase")
  val phase: String = "",
  @Json(name = "muted")
  val muted: Boolean = false,
  @Json(name = "secondsFromStart")
  val secondsFromStart: Int = 0,
  @Json(name = "startDate")
  val startDate: Date? = null,
  @Json(name = "plannedStartDate")
  val plannedStartDate: Date? = null,
  @Json(name = "endDate")
  val endDate: Date? = null,
  @Json(name = "MeetingId")
  val meetingId: String = "",
  @Json(name = "ExternalMeetingId")
  val externalMeetingId: String = "",
  @Json(name = "MediaRegion")
  val mediaRegion: String = "",
  @Json(name = "MediaPlacement")
  val mediaPlacement: MediaPlacement? = null
)
