package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json as JsonField
import com.squareup.moshi.JsonClass as JsonModel

/**
 * Every property defaults to null, so a request may leave out any key and still be built from
 * JSON.
 */
@JsonModel(generateAdapter = true)
data class ServiceAvailabilityInput(
    @JsonField(name = "facilityId") val facilityId: String? = null,
    @JsonField(name = "serviceCatalogId") val serviceCatalogId: String? = null,
    @JsonField(name = "day") val day: Int? = null,
    @JsonField(name = "liveEvent") val liveEvent: Boolean? = null,
    @JsonField(name = "inFacility") val inFacility: Boolean? = null,
    @JsonField(name = "onlyTheseStaffs") val onlyTheseStaffs: List<String?>? = null
)
