/*
 * Nullable activity date, calendar event id and integer partition date, read and written by
 * DetailsJsonAdapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Details(
  @Json(name = "activityDate")
  val activityDate: String?,
  @Json(name = "calendarEventId")
  val calendarEventId: String?,
  @Json(name = "partitionDate")
  val partitionDate: Int?
)
