/*
 * Moshi model of one performed training activity. Every property is nullable and defaults to null
 * except pictureUrl, which is a non-null String. Properties sit one level down in
 * propertyList.items, heart-rate samples come as HeartRateMeasurement entries, and metadata and
 * stats are string-to-string maps. Counts and measures mix Int and Double (duration, points, rank
 * and sequence are Int; distance and score are Double), so arithmetic across them needs
 * conversion.
 */
package com.solnotor.mywellness.sdk.android.training.model

import com.solnotor.mywellness.sdk.android.common.model.PhysicalProperty
import com.squareup.moshi.Json
import java.util.Date

/**
 * A performed training activity with its properties, heart-rate samples and media.
 */
data class TrainingActivityData(
    @Json(name = "duration") val duration: Int? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "distance") val distance: Double? = null,
    @Json(name = "points") val points: Int? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "isPublished") val isPublished: Boolean? = null,
    @Json(name = "performedOn") val performedOn: Date? = null,
    @Json(name = "metadata") val metadata: Map<String, String>? = null,
    @Json(name = "isFavorite") val isFavorite: Boolean? = null,
    @Json(name = "trackerId") val trackerId: String? = null,
    @Json(name = "trackerName") val trackerName: String? = null,
    @Json(name = "externalId") val externalId: String? = null,
    @Json(name = "propertyList") val propertyList: PropertyList? = null,
    @Json(name = "tags") val tags: List<String>? = null,
    @Json(name = "source") val source: String? = null,
    @Json(name = "stats") val stats: Map<String, String>? = null,
    @Json(name = "heartRateSamples") val heartRateSamples: List<HeartRateMeasurement>? = null,
    @Json(name = "extraList") val extraList: List<String>? = null,
    @Json(name = "ratings") val ratings: List<Int>? = null,
    @Json(name = "imageUrl") val imageUrl: String? = null,
    @Json(name = "trackingType") val trackingType: String? = null,
    @Json(name = "category") val category: String? = null,
    @Json(name = "distanceType") val distanceType: String? = null,
    @Json(name = "thumbnailUrl") val thumbnailUrl: String? = null,
    @Json(name = "pictureUrl") val pictureUrl: String = "",
    @Json(name = "videoUrl") val videoUrl: String? = null,
    @Json(name = "createdAt") val createdAt: Date? = null,
    @Json(name = "rank") val rank: Int? = null,
    @Json(name = "sequence") val sequence: Int? = null,
    @Json(name = "score") val score: Double? = null,
    @Json(name = "isCompleted") val isCompleted: Boolean? = null
) {
    // Wraps the property list so that the JSON reads propertyList then items; the wrapper and its
    // items can each be null, so reaching a property takes two null checks.
    data class PropertyList(
        @Json(name = "items") val items: List<PhysicalProperty>? = null
    )
}
