/*
 * Converts PrescribedAnaliticsData to and from a JSON object with the keys descriptor,
 * recordedVideoSamples, samples and target. The constructor asks the supplied Moshi for one
 * delegate adapter per property, and fromJson and toJson pass each key's value through its
 * delegate, so nested lists and the target type are handled by those delegates. fromJson holds
 * each value in a local with a presence flag, then builds the result with the no-argument
 * constructor and copies only the keys that appeared. toJson names all four keys in one fixed
 * order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.AnaliticsSampleData
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.AnaliticsSampleDataDescriptor

class PrescribedAnaliticsDataJsonAdapter(moshi: Moshi) : JsonAdapter<PrescribedAnaliticsData>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, so this order
     * must match the when branches: 0 descriptor, 1 recordedVideoSamples, 2 samples, 3 target.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("descriptor", "recordedVideoSamples", "samples", "target")

    /**
     * Types.newParameterizedType builds the List<AnaliticsSampleDataDescriptor> type, so Moshi
     * also resolves the element adapter; the empty set means no qualifier annotations, and the
     * trailing name is used in Moshi's error messages.
     */
    private val nullableListOfAnaliticsSampleDataDescriptorAdapter:
            JsonAdapter<List<AnaliticsSampleDataDescriptor>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            AnaliticsSampleDataDescriptor::class.java), emptySet(), "descriptor")

    private val nullableListOfDistanceSpeedItemAdapter: JsonAdapter<List<DistanceSpeedItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            DistanceSpeedItem::class.java), emptySet(), "recordedVideoSamples")

    private val nullableListOfAnaliticsSampleDataAdapter: JsonAdapter<List<AnaliticsSampleData>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AnaliticsSampleData::class.java),
            emptySet(), "samples")

    private val nullablePhysicalActivityTargetTypesAdapter:
            JsonAdapter<PhysicalActivityTargetTypes?> =
            moshi.adapter(PhysicalActivityTargetTypes::class.java, emptySet(), "target")

    override fun toString(): String = "GeneratedJsonAdapter(${"PrescribedAnaliticsData"})"

    override fun fromJson(reader: JsonReader): PrescribedAnaliticsData {
        var descriptor: List<AnaliticsSampleDataDescriptor>? = null
        var recordedVideoSamples: List<DistanceSpeedItem>? = null
        var samples: List<AnaliticsSampleData>? = null
        var target: PhysicalActivityTargetTypes? = null
        // Each flag becomes 1 once its key is read, even when the JSON value is null, so a key
        // sent as null overwrites the property while an absent key leaves its initial value.
        var descriptorSet: Int = 0
        var recordedVideoSamplesSet: Int = 0
        var samplesSet: Int = 0
        var targetSet: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options; a repeated key is read again and
            // its last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    descriptor = nullableListOfAnaliticsSampleDataDescriptorAdapter.fromJson(reader)
                    descriptorSet = 1
                }
                1 -> {
                    recordedVideoSamples = nullableListOfDistanceSpeedItemAdapter.fromJson(reader)
                    recordedVideoSamplesSet = 1
                }
                2 -> {
                    samples = nullableListOfAnaliticsSampleDataAdapter.fromJson(reader)
                    samplesSet = 1
                }
                3 -> {
                    target = nullablePhysicalActivityTargetTypesAdapter.fromJson(reader)
                    targetSet = 1
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a nested object or array whole, so the loop resumes at
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = PrescribedAnaliticsData()
        if (descriptorSet == 1) {
            result.descriptor = descriptor
        }
        if (recordedVideoSamplesSet == 1) {
            result.recordedVideoSamples = recordedVideoSamples
        }
        if (samplesSet == 1) {
            result.samples = samples
        }
        if (targetSet == 1) {
            result.target = target
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: PrescribedAnaliticsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("descriptor")
        // A null property goes to the delegate as null; the writer's serializeNulls setting
        // decides whether the key then appears with null or is dropped.
        nullableListOfAnaliticsSampleDataDescriptorAdapter.toJson(writer, value_.descriptor)
        writer.name("recordedVideoSamples")
        nullableListOfDistanceSpeedItemAdapter.toJson(writer, value_.recordedVideoSamples)
        writer.name("samples")
        nullableListOfAnaliticsSampleDataAdapter.toJson(writer, value_.samples)
        writer.name("target")
        nullablePhysicalActivityTargetTypesAdapter.toJson(writer, value_.target)
        writer.endObject()
    }
}
