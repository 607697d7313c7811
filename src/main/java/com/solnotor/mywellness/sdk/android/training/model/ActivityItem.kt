package com.solnotor.mywellness.sdk.android.training.model

import com.squareup.moshi.Json

data class ActivityItem(
    @Json(name = "name") val name: String = "",
    @Json(name = "pictureUrl") val pictureUrl: String = ""
)
