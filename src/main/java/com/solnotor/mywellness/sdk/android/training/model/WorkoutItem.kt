/*
 * An item of a workout read from JSON: its name, the equipment's name, and picture and video
 * links, all optional.
 */
package com.solnotor.mywellness.sdk.android.training.model

import com.squareup.moshi.Json

data class WorkoutItem(
    @Json(name = "name") val name: String? = null,
    @Json(name = "equipmentName") val equipmentName: String? = null,
    @Json(name = "pictureUrl") val pictureUrl: String? = null,
    @Json(name = "videoUrl") val videoUrl: String? = null
)
