/*
 * Holds one optional facilityId, read and written under the same JSON key and null by default.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class StaffsInput(
  @Json(name = "facilityId")
  public val facilityId: String? = null
)
