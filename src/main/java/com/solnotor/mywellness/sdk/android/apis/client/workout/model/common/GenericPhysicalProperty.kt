/*
 * Moshi model of one physical property: a type stored in name, a numeric value, its unit and an
 * additional-weight flag, with chainable setters that mutate this instance and return it.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GenericPhysicalProperty {

    @Json(name = "name")
    var name: PhysicalPropertyTypes? = null

    @Json(name = "value")
    var `value`: Double? = null

    @Json(name = "um")
    var um: MeasurementUnitTypes? = null

    @Json(name = "additionalWeight")
    var additionalWeight: Boolean? = null

    /** Builder-style setters the mappers chain. */
    fun withValue(value: Double?): GenericPhysicalProperty = apply { this.value = value }

    fun withType(type: PhysicalPropertyTypes?): GenericPhysicalProperty = apply { this.name = type }

    fun withUnit(unit: MeasurementUnitTypes?): GenericPhysicalProperty = apply { this.um = unit }

    /**
     * Takes a non-null Boolean, so through this setter the flag can only become true or false,
     * never null again.
     */
    fun setAdditionalWeight(additionalWeight: Boolean): GenericPhysicalProperty = apply { this.additionalWeight = additionalWeight }
}
