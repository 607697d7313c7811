/*
 * Service start time split into hour and minutes, plus a list of staff strings whose entries may
 * themselves be null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceAvailability(
  @Json(name = "startHour")
  val startHour: Int? = null,
  @Json(name = "startMinutes")
  val startMinutes: Int? = null,
  @Json(name = "staffs")
  val staffs: List<String?>? = null
)
