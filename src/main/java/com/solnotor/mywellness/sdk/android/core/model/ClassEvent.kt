/*
 * Holds one class session in a facility, with its start time, trainer and whether it is completed.
 */
package com.solnotor.mywellness.sdk.android.core.model

import com.squareup.moshi.Json

/**
 * The start is split into two Int fields, so 18:30 is startHour 18 and startMinutes 30.
 * partitionDate is a Long defaulting to 0, and physicalActivityId is the only nullable field.
 */
data class ClassEvent(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "facilityId") val facilityId: String = "",
    @Json(name = "partitionDate") val partitionDate: Long = 0,
    @Json(name = "startHour") val startHour: Int = 0,
    @Json(name = "startMinutes") val startMinutes: Int = 0,
    @Json(name = "trainerName") val trainerName: String = "",
    @Json(name = "physicalActivityId") val physicalActivityId: String? = null,
    @Json(name = "isCompleted") val isCompleted: Boolean = false
)
