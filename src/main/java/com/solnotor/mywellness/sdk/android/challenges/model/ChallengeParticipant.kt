/*
 * A standings row: who the participant is, position and trend as Long values defaulting to 0, and
 * a preformatted counterDisplayValue.
 */
package com.solnotor.mywellness.sdk.android.challenges.model

import com.squareup.moshi.Json

data class ChallengeParticipant(
    @Json(name = "userId") val userId: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "pictureUrl") val pictureUrl: String? = null,
    @Json(name = "position") val position: Long = 0,
    @Json(name = "trend") val trend: Long = 0,
    @Json(name = "counterDisplayValue") val counterDisplayValue: String = ""
)
