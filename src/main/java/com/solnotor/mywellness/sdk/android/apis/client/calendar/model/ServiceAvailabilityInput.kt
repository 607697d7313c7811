/*
 * Request filters for service availability: facility, catalog entry, day, live-event and
 * in-facility flags and a staff list, each nullable, defaulting to null and keyed in JSON by its
 * own name.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceAvailabilityInput(
    @Json(name = "facilityId") val facilityId: String? = null,
    @Json(name = "serviceCatalogId") val serviceCatalogId: String? = null,
    @Json(name = "day") val day: Int? = null,
    @Json(name = "liveEvent") val liveEvent: Boolean? = null,
    @Json(name = "inFacility") val inFacility: Boolean? = null,
    @Json(name = "onlyTheseStaffs") val onlyTheseStaffs: List<String?>? = null
)
