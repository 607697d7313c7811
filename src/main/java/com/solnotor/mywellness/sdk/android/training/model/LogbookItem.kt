package com.solnotor.mywellness.sdk.android.training.model

import com.solnotor.mywellness.sdk.android.common.model.PhysicalProperty
import com.squareup.moshi.Json
import java.util.Date

/**
 * One entry of the user's logbook (a performed activity).
 */
data class LogbookItem(
    @Json(name = "id") val id: String = "",
    @Json(name = "type") val type: LogbookItemType? = null,
    @Json(name = "durationSeconds") val durationSeconds: Int = 0,
    @Json(name = "distanceMeters") val distanceMeters: Double = 0.0,
    @Json(name = "partitionDate") val partitionDate: Long = 0,
    @Json(name = "performedOn") val performedOn: Date? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "location") val location: String? = null,
    @Json(name = "imageUrl") val imageUrl: String? = null,
    @Json(name = "thumbnailUrl") val thumbnailUrl: String? = null,
    @Json(name = "properties") val properties: List<PhysicalProperty>? = null,
    @Json(name = "source") val source: String? = null
)
