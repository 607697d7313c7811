/*
 * A user as the calendar service's JSON gives it: id, nickname, picture address and
 * private-profile flag.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every key is optional and defaults to null.
 */
@JsonClass(generateAdapter = true)
data class Users(
  @Json(name = "id")
  val id: String? = null,
  @Json(name = "nickName")
  val nickName: String? = null,
  @Json(name = "pictureHttps")
  val pictureHttps: String? = null,
  @Json(name = "hasPrivateProfile")
  val hasPrivateProfile: Boolean? = null
)
