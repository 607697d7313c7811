package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Media gallery
 *
 * @param items the items of the media gallery
 */
@JsonClass(generateAdapter = true)
data class MediaGallery(
  @Json(name = "items")
  val items: List<MediaGalleryItem>? = null
)
