/*
 * Converts GenericPhysicalActivityStep to and from a JSON object with Moshi. Delegate adapters for
 * each property type are built once from the Moshi instance, and one String adapter serves both
 * notes and userInstructions. fromJson reads keys in any order into locals with Set flags and then
 * fills a new step; toJson writes the six keys in alphabetical order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GenericPhysicalActivityStepJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenericPhysicalActivityStep>() {
    /**
     * Positions here are the selectName results, extData 0 through userInstructions 5, matching
     * the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "extData",
            "notes",
            "position",
            "stepData",
            "target",
            "userInstructions")

    /**
     * Map<String, String> type token; each map value is read as a string, so a nested object or
     * array as a value inside extData fails the read.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "extData")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "notes")

    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, so a JSON null maps to null
     * instead of failing as a primitive int would; a non-integral number such as 1.5 still fails.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "position")

    private val nullableListOfGenericPhysicalPropertyAdapter:
            JsonAdapter<List<GenericPhysicalProperty>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            GenericPhysicalProperty::class.java), emptySet(), "stepData")

    private val nullablePhysicalPropertyTypesAdapter: JsonAdapter<PhysicalPropertyTypes?> =
            moshi.adapter(PhysicalPropertyTypes::class.java, emptySet(), "target")

    /**
     * One local and one flag per key; a key repeated in the input overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): GenericPhysicalActivityStep {
        var extData: Map<String, String>? = null
        var notes: String? = null
        var position: Int? = null
        var stepData: List<GenericPhysicalProperty>? = null
        var target: PhysicalPropertyTypes? = null
        var userInstructions: String? = null
        var extDataSet: Boolean = false
        var notesSet: Boolean = false
        var positionSet: Boolean = false
        var stepDataSet: Boolean = false
        var targetSet: Boolean = false
        var userInstructionsSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    extData = nullableMapOfStringStringAdapter.fromJson(reader)
                    extDataSet = true
                }
                1 -> {
                    notes = nullableStringAdapter.fromJson(reader)
                    notesSet = true
                }
                2 -> {
                    position = nullableIntAdapter.fromJson(reader)
                    positionSet = true
                }
                3 -> {
                    stepData = nullableListOfGenericPhysicalPropertyAdapter.fromJson(reader)
                    stepDataSet = true
                }
                4 -> {
                    target = nullablePhysicalPropertyTypesAdapter.fromJson(reader)
                    targetSet = true
                }
                5 -> {
                    userInstructions = nullableStringAdapter.fromJson(reader)
                    userInstructionsSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their whole values, including nested arrays or objects, are
                    // consumed here so new fields in the input do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only flagged keys are copied, so an absent key leaves the property at its initializer
        // null, the same result as an explicit JSON null.
        val result = GenericPhysicalActivityStep()
        if (extDataSet) {
            result.extData = extData
        }
        if (notesSet) {
            result.notes = notes
        }
        if (positionSet) {
            result.position = position
        }
        if (stepDataSet) {
            result.stepData = stepData
        }
        if (targetSet) {
            result.target = target
        }
        if (userInstructionsSet) {
            result.userInstructions = userInstructions
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: GenericPhysicalActivityStep?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fixed alphabetical key order; null properties go through their adapters too, and whether
        // they appear as JSON null depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("extData")
        nullableMapOfStringStringAdapter.toJson(writer, value.extData)
        writer.name("notes")
        nullableStringAdapter.toJson(writer, value.notes)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value.position)
        writer.name("stepData")
        nullableListOfGenericPhysicalPropertyAdapter.toJson(writer, value.stepData)
        writer.name("target")
        nullablePhysicalPropertyTypesAdapter.toJson(writer, value.target)
        writer.name("userInstructions")
        nullableStringAdapter.toJson(writer, value.userInstructions)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("GenericPhysicalActivityStep")
            .append(')')
        }
}
