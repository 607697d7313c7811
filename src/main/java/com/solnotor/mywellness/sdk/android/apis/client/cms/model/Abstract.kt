/*
 * Holds an optional image, image list, description and video, all null unless set, under matching
 * JSON keys; @JsonClass asks Moshi for an adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Abstract(
  @Json(name = "image")
  public val image: kotlin.String? = null,
  @Json(name = "images")
  public val images: List<ImageItem>? = null,
  @Json(name = "description")
  public val description: kotlin.String? = null,
  @Json(name = "video")
  public val video: kotlin.String? = null,
)
