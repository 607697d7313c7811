/*
 * Holds one ended challenge the user took part in: the user's place, prize data, and the
 * individual and team participants. UserClosedChallenge is an alias of it.
 */
package com.solnotor.mywellness.sdk.android.challenges.model

import com.squareup.moshi.Json

/**
 * Non-nullable fields fall back to empty text, 0, false, _Undefined or newly built MyPosition and
 * ChallengeParticipant objects, so a constructor call can leave them out. hasWonPrize and
 * hasTeamWonPrize stay null unless given, which keeps them apart from false.
 */
data class ClosedChallenge(
    @Json(name = "id") val id: String = "",
    @Json(name = "userId") val userId: String = "",
    @Json(name = "teamId") val teamId: String? = null,
    @Json(name = "participantsType") val participantsType: ChallengeParticipantsTypes = ChallengeParticipantsTypes._Undefined,
    @Json(name = "position") val position: Int = 0,
    @Json(name = "myPosition") val myPosition: MyPosition = MyPosition(),
    @Json(name = "individualCounterDisplayValue") val individualCounterDisplayValue: String = "",
    @Json(name = "hasPrizes") val hasPrizes: Boolean = false,
    @Json(name = "myPrize") val myPrize: Prize? = null,
    @Json(name = "teamPrize") val teamPrize: Prize? = null,
    @Json(name = "hasWonPrize") val hasWonPrize: Boolean? = null,
    @Json(name = "hasTeamWonPrize") val hasTeamWonPrize: Boolean? = null,
    @Json(name = "individual") val individual: ChallengeParticipant = ChallengeParticipant(),
    @Json(name = "team") val team: ChallengeParticipant = ChallengeParticipant(),
    @Json(name = "name") val name: String? = null,
    @Json(name = "pictureUrl") val pictureUrl: String? = null
)
