package com.solnotor.mywellness.sdk.android.apis.model.leaderboards

import com.squareup.moshi.Json

/**
 * One page of an activity (race) leaderboard.
 */
data class ActivityLeaderboard(
    @Json(name = "entries") val entries: List<Entry> = emptyList()
) {
    /** One ranked participant; the result list reads no fields of it here. */
    class Entry
}
