/*
 * Describes one workout entry as Moshi maps it from JSON; every property is optional, with lists
 * defaulting to empty and all other properties defaulting to null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The annotation makes Moshi use ApiWorkoutModelJsonAdapter. That adapter's reflective path
 * applies these defaults to keys missing from the JSON. An explicit JSON null is rejected for the
 * four list properties.
 */
@JsonClass(generateAdapter = true)
public class ApiWorkoutModel(
    @Json(name = "id") val id: String? = null,
    @Json(name = "channelId") val channelId: String? = null,
    @Json(name = "images") val images: List<ImageItem> = listOf(),
    @Json(name = "name") val name: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "label") val label: String? = null,
    @Json(name = "contentId") val contentId: String? = null,
    @Json(name = "video") val video: String? = null,
    @Json(name = "videoPreview") val videoPreview: String? = null,
    @Json(name = "htmlDescription") val htmlDescription: String? = null,
    @Json(name = "audioTrackId") val audioTrackId: String? = null,
    @Json(name = "categoriesId") val categoriesId: List<String> = emptyList(),
    @Json(name = "tags") val tags: List<String> = emptyList(),
    @Json(name = "playbookUrl") val playbookUrl: String? = null,
    @Json(name = "modifiedOnUtc") val modifiedOnUtc: String? = null,
    @Json(name = "createdOnUtc") val createdOnUtc: String? = null,
    @Json(name = "publishOnUtc") val publishOnUtc: String? = null,
    @Json(name = "entityType") val entityType: String? = null,
    @Json(name = "trainerUserId") val trainerUserId: String? = null,
    @Json(name = "physicalActivityIds") val physicalActivityIds: List<String> = emptyList(),
    @Json(name = "originalDuration") val originalDuration: Int? = null,
    @Json(name = "isNew") val isNew: Boolean? = null
)
