/*
 * Holds one result flag, which is false unless the JSON sets it.
 */
package com.solnotor.mywellness.sdk.android.apis.model.notifications

import com.squareup.moshi.Json

data class NotificationDeletedList(
    @Json(name = "result") val result: Boolean = false
)
