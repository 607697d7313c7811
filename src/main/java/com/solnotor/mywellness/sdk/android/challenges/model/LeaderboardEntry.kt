/*
 * Holds one row of a challenge leaderboard.
 */
package com.solnotor.mywellness.sdk.android.challenges.model

import com.squareup.moshi.Json

/**
 * Every field is nullable and defaults to null. value and unit arrive as separate text, not as a
 * number.
 */
data class LeaderboardEntry(
    @Json(name = "position") val position: Int? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "value") val value: String? = null,
    @Json(name = "unit") val unit: String? = null,
    @Json(name = "picture") val picture: String? = null
)
