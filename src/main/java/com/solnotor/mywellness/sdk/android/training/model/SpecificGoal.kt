package com.solnotor.mywellness.sdk.android.training.model

import com.squareup.moshi.Json

data class SpecificGoal(
    @Json(name = "title") val title: String? = null
)
