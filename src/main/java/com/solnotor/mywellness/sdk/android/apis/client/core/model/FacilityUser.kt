/*
 * A facility's member record, read with a generated adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * id, userId, facilityId, nickname, both names, gender and status are non-null with no default, so
 * a missing or null value for any of them throws. email, the two picture URLs and levelOfInterest
 * may be missing and then read as null.
 */
@JsonClass(generateAdapter = true)
data class FacilityUser(
  @Json(name = "id")
  val id: String,
  @Json(name = "userId")
  val userId: String,
  @Json(name = "facilityId")
  val facilityId: String,
  @Json(name = "email")
  val email: String?,
  @Json(name = "nickname")
  val nickname: String,
  @Json(name = "firstName")
  val firstName: String,
  @Json(name = "lastName")
  val lastName: String,
  @Json(name = "gender")
  val gender: String,
  @Json(name = "pictureUrl")
  val pictureUrl: String?,
  @Json(name = "thumbPictureUrlHttps")
  val thumbPictureUrlHttps: String?,
  @Json(name = "status")
  val status: String,
  @Json(name = "levelOfInterest")
  val levelOfInterest: String?
)
