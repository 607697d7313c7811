/*
 * A workout's title, subtitle and exercise count read from JSON; each may be absent.
 */
package com.solnotor.mywellness.sdk.android.training.model

import com.squareup.moshi.Json

data class Workout(
    @Json(name = "title") val title: String? = null,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "exercisesCount") val exercisesCount: Int? = null
)
