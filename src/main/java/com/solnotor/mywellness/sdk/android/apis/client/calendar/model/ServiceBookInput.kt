/*
 * The body sent to book a service. The service and staff ids are required, and the other values
 * may be null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json

/**
 * No parameter has a default, so every caller passes all eight values, nulls included.
 */
data class ServiceBookInput(
    @Json(name = "serviceId") val serviceId: String,
    @Json(name = "staffId") val staffId: String,
    @Json(name = "partitionDate") val partitionDate: Int?,
    @Json(name = "startHour") val startHour: Int?,
    @Json(name = "startMinutes") val startMinutes: Int?,
    @Json(name = "isLive") val isLive: Boolean?,
    @Json(name = "facilityId") val facilityId: String?,
    @Json(name = "paymentId") val paymentId: String?
)
