package com.solnotor.mywellness.sdk.android.apis.model.notifications

import com.squareup.moshi.Json

/**
 * The batch of notification ids sent to the update and delete calls.
 */
class NotificationList {
    @Json(name = "ids")
    var ids: List<String> = emptyList()
}
