/*
 * Holds a class participant's nickName, pictureUrl, station and isMe values, all nullable and null
 * by default, with a Moshi-generated JSON adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClassParticipant(
  @Json(name = "nickName")
  val nickName: String? = null,
  @Json(name = "pictureUrl")
  val pictureUrl: String? = null,
  @Json(name = "station")
  val station: String? = null,
  @Json(name = "isMe")
  val isMe: Boolean? = null,
)
