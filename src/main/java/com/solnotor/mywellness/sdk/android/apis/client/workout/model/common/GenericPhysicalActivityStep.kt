/*
 * Moshi model of one step: a target property type, a position, per-step property data, free-text
 * notes and user instructions, and a string map of extended properties, all nullable and unset by
 * default.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GenericPhysicalActivityStep {

    @Json(name = "target")
    var target: PhysicalPropertyTypes? = null

    @Json(name = "position")
    var position: Int? = null

    @Json(name = "stepData")
    var stepData: List<GenericPhysicalProperty>? = null

    @Json(name = "notes")
    var notes: String? = null

    @Json(name = "userInstructions")
    var userInstructions: String? = null

    /**
     * Key/value pairs of extended properties.
     */
    @Json(name = "extData")
    var extData: Map<String, String>? = null
}
