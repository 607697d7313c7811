/*
 * Groups a target type with lists of sample descriptors, samples and recorded video samples, each
 * nullable and null until set. Callers must null-check each list before iterating, and the
 * descriptor and sample element types come from the training package.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.AnaliticsSampleData
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.AnaliticsSampleDataDescriptor

@JsonClass(generateAdapter = true)
class PrescribedAnaliticsData {

    @Json(name = "target")
    var target: PhysicalActivityTargetTypes? = null

    @Json(name = "descriptor")
    var descriptor: List<AnaliticsSampleDataDescriptor>? = null

    @Json(name = "samples")
    var samples: List<AnaliticsSampleData>? = null

    @Json(name = "recordedVideoSamples")
    var recordedVideoSamples: List<DistanceSpeedItem>? = null
}
