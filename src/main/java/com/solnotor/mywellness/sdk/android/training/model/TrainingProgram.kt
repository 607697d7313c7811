/*
 * Moshi model of a training program and its workouts. workouts is a MutableList, so holders can
 * change it in place, and the shallow copy() of a data class shares that same list. endDate
 * defaults to Date(0), the Unix epoch, rather than null, and subtitlePrefix and captionPrefix
 * default to empty Prefix instances.
 */
package com.solnotor.mywellness.sdk.android.training.model

import com.squareup.moshi.Json
import java.util.Date

/**
 * A training program with its workouts.
 */
data class TrainingProgram(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "subtitlePrefix") val subtitlePrefix: Prefix = Prefix(),
    @Json(name = "caption") val caption: String? = null,
    @Json(name = "captionPrefix") val captionPrefix: Prefix = Prefix(),
    @Json(name = "pictureUrl") val pictureUrl: String? = null,
    @Json(name = "category") val category: String? = null,
    @Json(name = "level") val level: String? = null,
    @Json(name = "workouts") val workouts: MutableList<TrainingItem> = mutableListOf(),
    @Json(name = "workoutsPerBlock") val workoutsPerBlock: Int = 0,
    @Json(name = "endDate") val endDate: Date = Date(0)
) {
    /**
     * Holds the label shown before a subtitle or caption; the default instance has a null label.
     */
    data class Prefix(
        @Json(name = "label") val label: String? = null
    )
}
