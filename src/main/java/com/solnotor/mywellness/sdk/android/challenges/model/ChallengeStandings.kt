/*
 * A challenge's standings: participantsType, the participants list, the teams list, and individual
 * and team entries. The two entries default to an empty ChallengeParticipant, so a missing one
 * reads as position 0 rather than null.
 */
package com.solnotor.mywellness.sdk.android.challenges.model

import com.squareup.moshi.Json

data class ChallengeStandings(
    @Json(name = "participantsType") val participantsType: ChallengeParticipantsTypes? = null,
    @Json(name = "participants") val participants: List<ChallengeParticipant> = emptyList(),
    @Json(name = "individual") val individual: ChallengeParticipant = ChallengeParticipant(),
    @Json(name = "team") val team: ChallengeParticipant = ChallengeParticipant(),
    @Json(name = "teams") val teams: List<Participant> = emptyList()
)
