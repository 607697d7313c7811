package com.solnotor.mywellness.sdk.android.challenges.model

import com.squareup.moshi.Json

data class ChallengeItem(
    @Json(name = "id") val id: String = "",
    @Json(name = "participantsType") val participantsType: ChallengeParticipantsTypes? = null,
    @Json(name = "individual") val individual: ChallengeParticipant = ChallengeParticipant(),
    @Json(name = "team") val team: ChallengeParticipant = ChallengeParticipant()
)
