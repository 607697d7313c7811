package com.solnotor.mywellness.sdk.android.core.model

import com.squareup.moshi.Json

data class CalendarEventDetail(
    @Json(name = "detail") val detail: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "isBooked") val isBooked: Boolean? = null
)
