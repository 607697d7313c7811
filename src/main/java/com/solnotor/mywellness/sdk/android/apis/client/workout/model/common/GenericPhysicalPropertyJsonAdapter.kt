/*
 * Turns a JSON object with the keys additionalWeight, name, um and value into a
 * GenericPhysicalProperty and back, using one Moshi adapter per value type, each fetched once in
 * the constructor. Reading walks the object key by key and stores each recognised value in a local
 * along with a flag. It then copies only the flagged values into a fresh instance, so a missing
 * key keeps whatever the no-arg constructor gives that property. Writing emits all four keys in a
 * fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GenericPhysicalPropertyJsonAdapter(moshi: Moshi) : JsonAdapter<GenericPhysicalProperty>() {
    /**
     * Positions here are the branch numbers in fromJson's when. Adding or reordering a key means
     * renumbering those branches, or values land in the wrong property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("additionalWeight", "name", "um", "value")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            kotlin.collections.emptySet(), "additionalWeight"
        )
    private val nullablePhysicalPropertyTypesAdapter: JsonAdapter<PhysicalPropertyTypes?> =
        moshi.adapter(
            PhysicalPropertyTypes::class.java,
            kotlin.collections.emptySet(), "name"
        )
    private val nullableMeasurementUnitTypesAdapter: JsonAdapter<MeasurementUnitTypes?> =
        moshi.adapter(
            MeasurementUnitTypes::class.java,
            kotlin.collections.emptySet(), "um"
        )
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, kotlin.collections.emptySet(), "value")

    override fun fromJson(reader: JsonReader): GenericPhysicalProperty {
        var additionalWeight: Boolean? = null
        var name: PhysicalPropertyTypes? = null
        var um: MeasurementUnitTypes? = null
        var value: Double? = null

        // The flags tell a key sent as null apart from a key left out: {"value":null} sets
        // valueSet and assigns null, while {} leaves value untouched.
        var additionalWeightSet = false
        var nameSet = false
        var umSet = false
        var valueSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed, such as
            // "extra" in {"extra":1}. If a key repeats, the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                0 -> {
                    additionalWeight = nullableBooleanAdapter.fromJson(reader)
                    additionalWeightSet = true
                }
                1 -> {
                    name = nullablePhysicalPropertyTypesAdapter.fromJson(reader)
                    nameSet = true
                }
                2 -> {
                    um = nullableMeasurementUnitTypesAdapter.fromJson(reader)
                    umSet = true
                }
                3 -> {
                    value = nullableDoubleAdapter.fromJson(reader)
                    valueSet = true
                }
                -1 -> {
                    // Both the unknown name and its whole value, nested or not, must be consumed
                    // before the next hasNext, or the reader would still be positioned on them.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = GenericPhysicalProperty()
        if (additionalWeightSet) {
            result.additionalWeight = additionalWeight
        }
        if (nameSet) {
            result.name = name
        }
        if (umSet) {
            result.um = um
        }
        if (valueSet) {
            result.value = value
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: GenericPhysicalProperty?) {
        // A null instance is rejected rather than written as JSON null; wrapping this adapter with
        // nullSafe() allows it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("additionalWeight")
        this.nullableBooleanAdapter.toJson(writer, value.additionalWeight)
        writer.name("name")
        this.nullablePhysicalPropertyTypesAdapter.toJson(writer, value.name)
        writer.name("um")
        this.nullableMeasurementUnitTypesAdapter.toJson(writer, value.um)
        writer.name("value")
        this.nullableDoubleAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"GenericPhysicalProperty"})"
}
