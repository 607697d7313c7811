package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Items in the media gallery
 *
 * @param contentType content type of the item
 * @param url url of the item
 */
@JsonClass(generateAdapter = true)
data class MediaGalleryItem(
  @Json(name = "contentType")
  val contentType: String? = null,
  @Json(name = "url")
  val url: String? = null
)
