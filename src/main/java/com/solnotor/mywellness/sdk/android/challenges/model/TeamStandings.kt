/*
 * Holds the participants of a team's standings.
 */
package com.solnotor.mywellness.sdk.android.challenges.model

import com.squareup.moshi.Json

/**
 * participants is non-null and defaults to an empty list.
 */
data class TeamStandings(
    @Json(name = "participants") val participants: List<ChallengeParticipant> = emptyList()
)
