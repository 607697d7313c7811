/*
 * Body cancelling a booking, naming the event, account and partition date as BookInput does.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json

data class UnbookInput(
    @Json(name = "calendarEventId") val calendarEventId: String,
    @Json(name = "accountId") val accountId: String,
    @Json(name = "partitionDate") val partitionDate: Int
)
