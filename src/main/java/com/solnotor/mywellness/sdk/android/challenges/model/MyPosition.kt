package com.solnotor.mywellness.sdk.android.challenges.model

import com.squareup.moshi.Json

/** The user's place in a challenge and how it moved since the last update (above 0 up, below 0 down). */
data class MyPosition(
    @Json(name = "position") val position: Int = 0,
    @Json(name = "trend") val trend: Int = 0
)
