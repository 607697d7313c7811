/*
 * Holds a challenge prize, as ClosedChallenge carries it in myPrize and teamPrize.
 */
package com.solnotor.mywellness.sdk.android.challenges.model

import com.squareup.moshi.Json

/**
 * position is the only non-null field and defaults to 0; every text field defaults to null.
 */
data class Prize(
    @Json(name = "name") val name: String? = null,
    @Json(name = "imageUrl") val imageUrl: String? = null,
    @Json(name = "position") val position: Int = 0,
    @Json(name = "description") val description: String? = null,
    @Json(name = "claimText") val claimText: String? = null
)
