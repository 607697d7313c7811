package com.solnotor.mywellness.sdk.android.common.model

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes
import com.squareup.moshi.Json

/**
 * A physical property of an activity: its type, unit, value and the value shown to the user.
 */
data class PhysicalProperty(
    @Json(name = "name") val name: String? = null,
    @Json(name = "physicalProperty") val physicalProperty: PhysicalPropertyTypes? = null,
    @Json(name = "unitOfMeasure") val unitOfMeasure: MeasurementUnitTypes? = null,
    @Json(name = "value") val value: Double? = null,
    @Json(name = "displayValue") var displayValue: Double = 0.0,
    @Json(name = "targetValue") val targetValue: Double? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "notes") val notes: String? = null
) {
    /** The value as the user entered it (the shown one: minutes for a duration). */
    val rawValue: Double get() = displayValue
}
