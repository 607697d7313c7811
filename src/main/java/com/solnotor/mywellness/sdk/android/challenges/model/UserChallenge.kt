/*
 * Holds one challenge the user is in, with the user's place in it and its end date.
 */
package com.solnotor.mywellness.sdk.android.challenges.model

import com.squareup.moshi.Json

/**
 * It shares id, userId, teamId, participantsType, myPosition, individualCounterDisplayValue, name
 * and pictureUrl with ClosedChallenge, with the same defaults. In place of the prize and
 * participant fields it has endDate, a nullable java.util.Date.
 */
data class UserChallenge(
    @Json(name = "userId") val userId: String = "",
    @Json(name = "teamId") val teamId: String? = null,
    @Json(name = "participantsType") val participantsType: ChallengeParticipantsTypes = ChallengeParticipantsTypes._Undefined,
    @Json(name = "myPosition") val myPosition: MyPosition = MyPosition(),
    @Json(name = "individualCounterDisplayValue") val individualCounterDisplayValue: String = "",
    // The challenge itself, as the user's challenges list it (My Movement's challenges tile).
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String? = null,
    @Json(name = "pictureUrl") val pictureUrl: String? = null,
    @Json(name = "endDate") val endDate: java.util.Date? = null
)
