/*
 * Holds an optional interval and interval count, read from JSON keys of the same names.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Recurring(
        @Json(name = "interval")
        val interval: String?,
        @Json(name = "intervalCount")
        val intervalCount: Int?
)
