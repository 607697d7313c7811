/*
 * Booking request body; partitionDate and accountId are required, and station may be null.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.calendar

import com.squareup.moshi.Json

data class BookInput(
    @Json(name = "partitionDate") val partitionDate: Int,
    @Json(name = "station") val station: String?,
    @Json(name = "accountId") val accountId: String
)
