/*
 * Response body holding a nullable list of ServiceAvailability entries, which itself defaults to
 * null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceAvailabilityOutput(
    @Json(name = "availabilities") val availabilities: List<ServiceAvailability?>? = null
)
