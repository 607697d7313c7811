/*
 * Describes one on-demand video as the content service returns it, read with a Moshi-generated
 * adapter. Every scalar is nullable and defaults to null, every list defaults to emptyList() and
 * subTitle defaults to emptyMap(), so a missing key leaves that default and callers never see a
 * null collection.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter uses these defaults only when a key is absent. An explicit JSON null for a
 * non-null collection such as images or tag makes it throw JsonDataException instead. duration,
 * totalUsages, totalUsers, ratedBy and positionInSession read as Int, so a fractional number there
 * fails, while avgRating takes a Float.
 */
@JsonClass(generateAdapter = true)
data class VodModel(
  @Json(name = "id")
  val id: String? = null,
  @Json(name = "title")
  val title: String? = null,
  @Json(name = "description")
  val description: String? = null,
  @Json(name = "channelId")
  val channelId: String? = null,
  @Json(name = "images")
  val images: List<ImageItem> = emptyList(),
  @Json(name = "categoriesId")
  val categoriesId: List<String> = emptyList(),
  @Json(name = "tag")
  val tag: List<String> = emptyList(),
  @Json(name = "physicalActivity")
  val physicalActivity: String? = null,
  @Json(name = "date")
  val date: String? = null,
  @Json(name = "timezone")
  val timezone: String? = null,
  @Json(name = "playlist")
  val playlist: String? = null,
  @Json(name = "video")
  val video: String? = null,
  @Json(name = "trainerId")
  val trainerId: String? = null,
  @Json(name = "obscenity")
  val obscenity: Boolean? = null,
  @Json(name = "duration")
  val duration: Int? = null,
  @Json(name = "isVisible")
  val isVisible: Boolean? = null,
  @Json(name = "originalEventId")
  val originalEventId: String? = null,
  @Json(name = "startTimestamp")
  val startTimestamp: String? = null,
  @Json(name = "onAirEndTimestamp")
  val onAirEndTimestamp: String? = null,
  @Json(name = "totalUsages")
  val totalUsages: Int? = null,
  @Json(name = "totalUsers")
  val totalUsers: Int? = null,
  @Json(name = "avgRating")
  val avgRating: Float? = null,
  @Json(name = "ratedBy")
  val ratedBy: Int? = null,
  @Json(name = "liveFrom")
  val liveFrom: String? = null,
  @Json(name = "language")
  val language: String? = null,
  @Json(name = "supportedLanguages")
  val supportedLanguages: List<String> = emptyList(),
  @Json(name = "entityType")
  val entityType: String? = null,
  @Json(name = "videoFiles")
  val videoFiles: List<VideoFile> = emptyList(),
  @Json(name = "availableOnEquipments")
  val availableOnEquipments: List<Int> = emptyList(),
  @Json(name = "subTitle")
  val subTitle: Map<String, String> = emptyMap(),
  @Json(name = "timeLineId")
  val timeLineId: String? = null,
  @Json(name = "positionInSession")
  val positionInSession: Int? = null,
  @Json(name = "includedInSession")
  val includedInSession: String? = null,
  @Json(name = "isNew")
  val isNew: Boolean? = null
)
