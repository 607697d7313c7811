package com.solnotor.mywellness.sdk.android.challenges.model

import com.squareup.moshi.Json

data class Prize(
    @Json(name = "name") val name: String? = null,
    @Json(name = "imageUrl") val imageUrl: String? = null
)
