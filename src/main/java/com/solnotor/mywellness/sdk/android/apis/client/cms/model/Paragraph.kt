package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param mediaGallery optional media gallery of the paragraph
 */
@JsonClass(generateAdapter = true)
data class Paragraph(
  @Json(name = "title")
  val title: String? = null,
  @Json(name = "description")
  val description: String? = null,
  @Json(name = "mediaGallery")
  val mediaGallery: MediaGallery? = null,
  @Json(name = "entityLink")
  val entityLink: String? = null,
  @Json(name = "entityType")
  val entityType: String? = null,
  @Json(name = "link")
  val link: String? = null
)
