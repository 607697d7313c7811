/*
 * Holds analytics data as nullable properties: a target MeasurementUnitTypes, lists of sample
 * descriptors, samples, AnaliticsHrData entries, laps, HrZone and PowerZone items, and an integer
 * classBuilderOffset. Each property starts as null and maps to the JSON key of the same name.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AnaliticsPhysicalActivityData {

    @Json(name = "targetUnitOfMeasure")
    var targetUnitOfMeasure: MeasurementUnitTypes? = null

    @Json(name = "descriptor")
    var descriptor: List<com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.AnaliticsSampleDataDescriptor>? = null

    @Json(name = "samples")
    var samples: List<com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.AnaliticsSampleData>? = null

    @Json(name = "hr")
    var hr: List<com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.AnaliticsHrData>? = null

    @Json(name = "laps")
    var laps: List<com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.Lap>? = null

    @Json(name = "hrZones")
    var hrZones: List<com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.HrZone>? = null

    @Json(name = "powerZones")
    var powerZones: List<com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PowerZone>? = null

    /**
     * Unlike the other properties, this is a single boxed integer, so it is read through an Int
     * adapter rather than a list adapter.
     */
    @Json(name = "classBuilderOffset")
    var classBuilderOffset: Int? = null
}
