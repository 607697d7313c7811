/*
 * Describes a kind of event by title, description, duration, calories, moves and level; every
 * property is nullable and defaults to null.
 */
package com.solnotor.mywellness.sdk.android.training.model

import com.squareup.moshi.Json

data class EventType(
    @Json(name = "title") val title: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "duration") val duration: Int? = null,
    @Json(name = "calories") val calories: Int? = null,
    @Json(name = "moves") val moves: Int? = null,
    @Json(name = "level") val level: String? = null
)
