package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import jsonannotation.JsonField
import jsonannotation.JsonModel

/**
 * Defaults to null, so a response without availabilities still parses.
 */
@JsonModel(generateAdapter = true)
data class ServiceAvailabilityOutput(
    @JsonField(name = "availabilities") val availabilities: List<ServiceAvailability?>? = null
)
