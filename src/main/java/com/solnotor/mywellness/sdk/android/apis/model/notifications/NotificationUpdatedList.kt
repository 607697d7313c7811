package com.solnotor.mywellness.sdk.android.apis.model.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class for representing notification data updated list
 */
@JsonClass(generateAdapter = true)
data class NotificationUpdatedList(
    @Json(name = "result") val result: Boolean = false
)
