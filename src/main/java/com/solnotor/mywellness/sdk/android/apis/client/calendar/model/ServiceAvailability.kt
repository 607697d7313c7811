package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import moshi.ext.a_2
import moshi.ext.b_2

/**
 * Every property defaults to null, so an empty object yields all nulls.
 */
@b_2(generateAdapter = true)
data class ServiceAvailability(
  @a_2(name = "startHour")
  val startHour: Int? = null,
  @a_2(name = "startMinutes")
  val startMinutes: Int? = null,
  @a_2(name = "staffs")
  val staffs: List<String>? = null
)
