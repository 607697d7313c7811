/*
 * Reads and writes GenericPhysicalActivityData as a JSON object through Moshi. One delegate
 * adapter per property type is obtained from the Moshi instance at construction, and nested lists
 * and the analitics object are handed to whatever adapters Moshi holds for those types, so their
 * JSON shape is decided there. fromJson walks the object once, buffers each recognised key in a
 * local plus a Set flag, and then builds the result; toJson writes all seven keys in alphabetical
 * order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GenericPhysicalActivityDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenericPhysicalActivityData>() {
    /**
     * Alphabetical key list; selectName returns the position here, so inserting a key means
     * renumbering every later when branch, for example a new "comment" key would sit between
     * "analitics" and "data" and shift "data" from 1 to 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "analitics",
            "data",
            "executionMode",
            "stepGroups",
            "steps",
            "strategy",
            "target")

    private val nullablePrescribedAnaliticsDataAdapter: JsonAdapter<PrescribedAnaliticsData?> =
            moshi.adapter(PrescribedAnaliticsData::class.java, emptySet(),
            "analitics")

    /**
     * Types.newParameterizedType builds List<GenericPhysicalProperty> so Moshi picks an
     * element-aware list adapter instead of a raw List one.
     */
    private val nullableListOfGenericPhysicalPropertyAdapter:
            JsonAdapter<List<GenericPhysicalProperty>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            GenericPhysicalProperty::class.java), emptySet(), "data")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "executionMode")

    private val nullableListOfPhysicalActivityStepGroupAdapter:
            JsonAdapter<List<PhysicalActivityStepGroup>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            PhysicalActivityStepGroup::class.java), emptySet(), "stepGroups")

    private val nullableListOfGenericPhysicalActivityStepAdapter:
            JsonAdapter<List<GenericPhysicalActivityStep>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            GenericPhysicalActivityStep::class.java), emptySet(), "steps")

    private val nullableStrategyTypesAdapter: JsonAdapter<StrategyTypes?> =
            moshi.adapter(StrategyTypes::class.java, emptySet(), "strategy")

    private val nullablePhysicalPropertyTypesAdapter: JsonAdapter<PhysicalPropertyTypes?> =
            moshi.adapter(PhysicalPropertyTypes::class.java, emptySet(), "target")

    /**
     * Locals and Set flags let the loop accept keys in any order; a key that appears twice keeps
     * its last value.
     */
    override fun fromJson(reader: JsonReader): GenericPhysicalActivityData {
        var analitics: PrescribedAnaliticsData? = null
        var data: List<GenericPhysicalProperty>? = null
        var executionMode: Double? = null
        var stepGroups: List<PhysicalActivityStepGroup>? = null
        var steps: List<GenericPhysicalActivityStep>? = null
        var strategy: StrategyTypes? = null
        var target: PhysicalPropertyTypes? = null
        var analiticsSet: Boolean = false
        var dataSet: Boolean = false
        var executionModeSet: Boolean = false
        var stepGroupsSet: Boolean = false
        var stepsSet: Boolean = false
        var strategySet: Boolean = false
        var targetSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 to 6 mirror the order of options, from analitics to target.
            when (reader.selectName(options)) {
                0 -> {
                    analitics = nullablePrescribedAnaliticsDataAdapter.fromJson(reader)
                    analiticsSet = true
                }
                1 -> {
                    data = nullableListOfGenericPhysicalPropertyAdapter.fromJson(reader)
                    dataSet = true
                }
                2 -> {
                    executionMode = nullableDoubleAdapter.fromJson(reader)
                    executionModeSet = true
                }
                3 -> {
                    stepGroups = nullableListOfPhysicalActivityStepGroupAdapter.fromJson(reader)
                    stepGroupsSet = true
                }
                4 -> {
                    steps = nullableListOfGenericPhysicalActivityStepAdapter.fromJson(reader)
                    stepsSet = true
                }
                5 -> {
                    strategy = nullableStrategyTypesAdapter.fromJson(reader)
                    strategySet = true
                }
                6 -> {
                    target = nullablePhysicalPropertyTypesAdapter.fromJson(reader)
                    targetSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a nested object or array whole, so an unknown structured
                    // field leaves the reader on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A flag is true even when the JSON value was null, so only keys absent from the input
        // leave a property at its initializer; since every initializer is null, an absent key and
        // an explicit null produce the same object.
        val result = GenericPhysicalActivityData()
        if (analiticsSet) {
            result.analitics = analitics
        }
        if (dataSet) {
            result.data = data
        }
        if (executionModeSet) {
            result.executionMode = executionMode
        }
        if (stepGroupsSet) {
            result.stepGroups = stepGroups
        }
        if (stepsSet) {
            result.steps = steps
        }
        if (strategySet) {
            result.strategy = strategy
        }
        if (targetSet) {
            result.target = target
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: GenericPhysicalActivityData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named even when its value is null; the null goes to the delegate adapter,
        // and with Moshi's null-safe adapters the writer then drops the pair unless serializeNulls
        // is enabled.
        writer.beginObject()
        writer.name("analitics")
        nullablePrescribedAnaliticsDataAdapter.toJson(writer, value.analitics)
        writer.name("data")
        nullableListOfGenericPhysicalPropertyAdapter.toJson(writer, value.data)
        writer.name("executionMode")
        nullableDoubleAdapter.toJson(writer, value.executionMode)
        writer.name("stepGroups")
        nullableListOfPhysicalActivityStepGroupAdapter.toJson(writer, value.stepGroups)
        writer.name("steps")
        nullableListOfGenericPhysicalActivityStepAdapter.toJson(writer, value.steps)
        writer.name("strategy")
        nullableStrategyTypesAdapter.toJson(writer, value.strategy)
        writer.name("target")
        nullablePhysicalPropertyTypesAdapter.toJson(writer, value.target)
        writer.endObject()
    }

    /**
     * Capacity 49 fits "GeneratedJsonAdapter(" (21) plus the 27-character class name plus ")"
     * exactly.
     */
    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("GenericPhysicalActivityData")
            .append(')')
        }
}
