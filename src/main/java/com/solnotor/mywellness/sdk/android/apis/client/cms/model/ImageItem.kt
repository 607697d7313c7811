/*
 * An image's format, its base and full URLs, and its available resolutions.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing resolutions key gives an empty list; an explicit null fails parsing.
 */
@JsonClass(generateAdapter = true)
data class ImageItem(
  @Json(name = "format")
  val format: String? = null,
  @Json(name = "baseUrl")
  val baseUrl: String? = null,
  @Json(name = "fullUrl")
  val fullUrl: String? = null,
  @Json(name = "resolutions")
  val resolutions: List<ResolutionItem> = emptyList()
)
