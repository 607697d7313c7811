package com.solnotor.mywellness.sdk.android.apis.model.leaderboards

import com.squareup.moshi.Json

/**
 * One page of an activity (race) leaderboard.
 */
data class ActivityLeaderboard(
    @Json(name = "entries") val entries: List<Entry> = emptyList()
) {
    /** One ranked participant: place, who, and the result (value and unit) that placed them. */
    data class Entry(
        @Json(name = "position") val position: Int = 0,
        @Json(name = "userId") val userId: String = "",
        @Json(name = "name") val name: String = "",
        @Json(name = "picture") val picture: String? = null,
        @Json(name = "value") val value: String = "",
        @Json(name = "unit") val unit: String = ""
    )
}
