package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import java.util.Date

/**
 * A task (appointment) the facility staff set for the user.
 */
data class UserTask(
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "startDate") val startDate: Date?,
    @Json(name = "endDate") val endDate: Date?,
    @Json(name = "facility") val facility: String?,
    @Json(name = "facilityId") val facilityId: String?,
    @Json(name = "trainer") val trainer: String?,
    @Json(name = "staffImageUrl") val staffImageUrl: String?,
    @Json(name = "notes") val notes: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "status") val status: String?,
    @Json(name = "staffId") val staffId: String?
)
