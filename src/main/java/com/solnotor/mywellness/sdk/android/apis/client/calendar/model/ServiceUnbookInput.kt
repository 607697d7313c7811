/*
 * A nullable partitionDate integer and serviceId string, mapped to JSON by Moshi's generated
 * adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Omitted JSON keys fall back to the null defaults.
 */
@JsonClass(generateAdapter = true)
data class ServiceUnbookInput(
    @Json(name = "partitionDate")
    val partitionDate: Int? = null,
    @Json(name = "serviceId")
    val serviceId: String? = null
)
