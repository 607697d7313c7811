/*
 * An image's base URL, format and resolution list; each field reads as null when missing.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageItem(
  @Json(name = "baseUrl")
  val baseUrl: String?,
  @Json(name = "format")
  val format: String?,
  @Json(name = "resolutions")
  val resolutions: List<Resolution>?
)
