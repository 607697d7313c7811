package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json as JsonField
import com.squareup.moshi.JsonClass as JsonModel

/**
 * Defaults to null, so a response without availabilities still parses.
 */
@JsonModel(generateAdapter = true)
data class ServiceAvailabilityOutput(
    @JsonField(name = "availabilities") val availabilities: List<ServiceAvailability?>? = null
)
