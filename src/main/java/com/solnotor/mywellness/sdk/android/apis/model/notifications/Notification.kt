package com.solnotor.mywellness.sdk.android.apis.model.notifications

import com.squareup.moshi.Json

data class Notification(
    @Json(name = "id") val id: String = ""
)
