/*
 * Body for booking a calendar event on one partition date; station and paymentId default to null
 * and may be left out.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json

data class BookInput(
    @Json(name = "calendarEventId") val calendarEventId: String,
    @Json(name = "accountId") val accountId: String,
    @Json(name = "station") val station: String? = null,
    @Json(name = "partitionDate") val partitionDate: Int,
    @Json(name = "paymentId") val paymentId: String? = null
)
