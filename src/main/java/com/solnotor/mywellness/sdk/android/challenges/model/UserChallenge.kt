package com.solnotor.mywellness.sdk.android.challenges.model

import com.squareup.moshi.Json

data class UserChallenge(
    @Json(name = "userId") val userId: String? = null,
    @Json(name = "teamId") val teamId: String? = null,
    @Json(name = "participantsType") val participantsType: ChallengeParticipantsTypes? = null,
    @Json(name = "myPosition") val myPosition: Long = 0,
    @Json(name = "individualCounterDisplayValue") val individualCounterDisplayValue: String? = null
)
