/*
 * Moshi model bundling a strategy, a target property type, an execution mode, a list of physical
 * properties, steps, step groups and analitics data; every field is optional and stays null unless
 * the JSON supplies it.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GenericPhysicalActivityData {

    @Json(name = "strategy")
    var strategy: StrategyTypes? = null

    @Json(name = "target")
    var target: PhysicalPropertyTypes? = null

    @Json(name = "executionMode")
    var executionMode: Double? = null

    @Json(name = "data")
    var data: List<GenericPhysicalProperty>? = null

    @Json(name = "steps")
    var steps: List<GenericPhysicalActivityStep>? = null

    @Json(name = "stepGroups")
    var stepGroups: List<PhysicalActivityStepGroup>? = null

    @Json(name = "analitics")
    var analitics: PrescribedAnaliticsData? = null
}
