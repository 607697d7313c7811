/*
 * Holds search tags plus from and to integers, and each one defaults to empty or zero when
 * omitted.
 */
package com.solnotor.mywellness.sdk.android.apis.model.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchEquipmentRequest(
  @Json(name = "tags") var tags: List<String> = ArrayList(),
  @Json(name = "from") val from: Int = 0,
  @Json(name = "to") var to: Int = 0
)
