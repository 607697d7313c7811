/*
 * Holds one page of leaderboard rows, with a count and the user's place.
 */
package com.solnotor.mywellness.sdk.android.challenges.model

import com.squareup.moshi.Json

/**
 * userPosition is a Long that defaults to -1, while count defaults to 0 and items to null.
 */
data class LeaderboardResponse(
    @Json(name = "items") val items: List<LeaderboardEntry>? = null,
    @Json(name = "count") val count: Int = 0,
    @Json(name = "userPosition") val userPosition: Long = -1
)
