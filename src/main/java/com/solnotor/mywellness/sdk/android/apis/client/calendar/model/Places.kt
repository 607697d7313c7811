/*
 * A place as the calendar service's JSON gives it: integer x and y, a type, a label, an
 * unavailability flag and an equipment code.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every key is optional; a missing one leaves null.
 */
@JsonClass(generateAdapter = true)
data class Places(
  @Json(name = "x")
  val x: Int? = null,
  @Json(name = "y")
  val y: Int? = null,
  @Json(name = "type")
  val type: String? = null,
  @Json(name = "label")
  val label: String? = null,
  @Json(name = "notAvailable")
  val notAvailable: Boolean? = null,
  @Json(name = "equipmentCode")
  val equipmentCode: Int? = null
)
