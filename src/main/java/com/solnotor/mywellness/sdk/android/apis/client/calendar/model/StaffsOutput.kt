/*
 * Holds an optional total count and an optional list of StaffItem entries; both are null when not
 * given.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class StaffsOutput(
  @Json(name = "totalCount")
  public val totalCount: Int? = null,
  @Json(name = "items")
  public val items: List<StaffItem>? = null
)
