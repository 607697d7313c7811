/*
 * An aggregator as the content service's JSON gives it: label, content type, position, sort keys,
 * static content ids, filters and tags.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The three list fields default to an empty list when their key is missing. An explicit JSON null
 * for any of them fails parsing.
 */
@JsonClass(generateAdapter = true)
data class AggregatorModel(
  @Json(name = "id")
  val id: String? = null,
  @Json(name = "label")
  val label: String? = null,
  @Json(name = "contentType")
  val contentType: String? = null,
  @Json(name = "position")
  val position: Int? = null,
  @Json(name = "sortList")
  val sortList: List<String> = emptyList(),
  @Json(name = "staticContentsId")
  val staticContentsId: List<String> = emptyList(),
  @Json(name = "filters")
  val filters: AggregatorFilterModel? = null,
  @Json(name = "tags")
  val tags: List<String> = emptyList()
)
