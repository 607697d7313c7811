/*
 * Converts AnaliticsPhysicalActivityData to and from a JSON object with eight keys. The
 * constructor fetches one delegate adapter per property type from the supplied Moshi: a boxed Int
 * adapter, six list adapters and a MeasurementUnitTypes adapter. fromJson stages each value in a
 * local with a presence flag, then builds the object with its no-argument constructor and copies
 * only the flagged values. toJson writes every key in the same alphabetical order that options
 * uses and passes nulls through to the delegates.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes

class AnaliticsPhysicalActivityDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<AnaliticsPhysicalActivityData>() {
    /**
     * The names are alphabetical, not in the class's declaration order. Each name's position is
     * the index selectName returns: 0 classBuilderOffset, 1 descriptor, 2 hr, 3 hrZones, 4 laps, 5
     * powerZones, 6 samples, 7 targetUnitOfMeasure. The when branches below must follow the same
     * numbering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("classBuilderOffset", "descriptor",
            "hr", "hrZones", "laps", "powerZones", "samples", "targetUnitOfMeasure")

    /**
     * The boxed Integer type lets a JSON null for classBuilderOffset read as null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "classBuilderOffset")

    /**
     * Each list adapter is requested with a parameterized List type, so Moshi also resolves the
     * element adapter; the empty set means no qualifier annotations.
     */
    private val nullableListOfAnaliticsSampleDataDescriptorAdapter:
            JsonAdapter<List<com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.AnaliticsSampleDataDescriptor>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.AnaliticsSampleDataDescriptor::class.java), emptySet(),
            "descriptor")

    /**
     * The hr key here holds a list of AnaliticsHrData objects, not a single integer as in
     * AnaliticsHrData itself.
     */
    private val nullableListOfAnaliticsHrDataAdapter:
            JsonAdapter<List<com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.AnaliticsHrData>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.AnaliticsHrData::class.java),
                    emptySet(), "hr")

    private val nullableListOfHrZoneAdapter:
            JsonAdapter<List<com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.HrZone>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.HrZone::class.java),
            emptySet(), "hrZones")

    private val nullableListOfLapAdapter:
            JsonAdapter<List<com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.Lap>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.Lap::class.java),
            emptySet(), "laps")

    private val nullableListOfPowerZoneAdapter:
            JsonAdapter<List<com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PowerZone>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PowerZone::class.java),
            emptySet(), "powerZones")

    private val nullableListOfAnaliticsSampleDataAdapter:
            JsonAdapter<List<com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.AnaliticsSampleData>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.AnaliticsSampleData::class.java), emptySet(), "samples")

    /**
     * How MeasurementUnitTypes values map to JSON is decided by whatever adapter Moshi returns for
     * that type.
     */
    private val nullableMeasurementUnitTypesAdapter: JsonAdapter<MeasurementUnitTypes?> =
            moshi.adapter(MeasurementUnitTypes::class.java, emptySet(), "targetUnitOfMeasure")

    override fun toString(): String = "GeneratedJsonAdapter(${"AnaliticsPhysicalActivityData"})"

    override fun fromJson(reader: JsonReader): AnaliticsPhysicalActivityData {
        var classBuilderOffset: Int? = null
        var descriptor: List<com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.AnaliticsSampleDataDescriptor>? =
                null
        var hr: List<com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.AnaliticsHrData>? =
                null
        var hrZones: List<com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.HrZone>? =
                null
        var laps: List<com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.Lap>? = null
        var powerZones: List<com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PowerZone>? =
                null
        var samples: List<com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.AnaliticsSampleData>? =
                null
        var targetUnitOfMeasure: MeasurementUnitTypes? = null
        // A flag turns to 1 when its key is read, even for an explicit null, so absent keys leave
        // the property's initial value and present ones overwrite it.
        var classBuilderOffsetSet: Int = 0
        var descriptorSet: Int = 0
        var hrSet: Int = 0
        var hrZonesSet: Int = 0
        var lapsSet: Int = 0
        var powerZonesSet: Int = 0
        var samplesSet: Int = 0
        var targetUnitOfMeasureSet: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"laps": [], "hr": null, "x": 5} selects 4 for laps, giving an empty list;
            // 2 for hr, setting hr to null with its flag raised; and -1 for x, which is skipped.
            when (reader.selectName(options)) {
                0 -> {
                    classBuilderOffset = nullableIntAdapter.fromJson(reader)
                    classBuilderOffsetSet = 1
                }
                1 -> {
                    descriptor = nullableListOfAnaliticsSampleDataDescriptorAdapter.fromJson(reader)
                    descriptorSet = 1
                }
                2 -> {
                    hr = nullableListOfAnaliticsHrDataAdapter.fromJson(reader)
                    hrSet = 1
                }
                3 -> {
                    hrZones = nullableListOfHrZoneAdapter.fromJson(reader)
                    hrZonesSet = 1
                }
                4 -> {
                    laps = nullableListOfLapAdapter.fromJson(reader)
                    lapsSet = 1
                }
                5 -> {
                    powerZones = nullableListOfPowerZoneAdapter.fromJson(reader)
                    powerZonesSet = 1
                }
                6 -> {
                    samples = nullableListOfAnaliticsSampleDataAdapter.fromJson(reader)
                    samplesSet = 1
                }
                7 -> {
                    targetUnitOfMeasure = nullableMeasurementUnitTypesAdapter.fromJson(reader)
                    targetUnitOfMeasureSet = 1
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested arrays and objects, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object is built only after the whole JSON object has been read, so a malformed
        // document throws from the reader before any partial result exists.
        val result = AnaliticsPhysicalActivityData()
        if (classBuilderOffsetSet == 1) {
            result.classBuilderOffset = classBuilderOffset
        }
        if (descriptorSet == 1) {
            result.descriptor = descriptor
        }
        if (hrSet == 1) {
            result.hr = hr
        }
        if (hrZonesSet == 1) {
            result.hrZones = hrZones
        }
        if (lapsSet == 1) {
            result.laps = laps
        }
        if (powerZonesSet == 1) {
            result.powerZones = powerZones
        }
        if (samplesSet == 1) {
            result.samples = samples
        }
        if (targetUnitOfMeasureSet == 1) {
            result.targetUnitOfMeasure = targetUnitOfMeasure
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: AnaliticsPhysicalActivityData?) {
        // Null input throws; calling nullSafe() on this adapter turns a null into a JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight names are written every time. A null property is handed to its delegate as
        // null and is either written as null or dropped with its name, according to the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("classBuilderOffset")
        nullableIntAdapter.toJson(writer, value_.classBuilderOffset)
        writer.name("descriptor")
        nullableListOfAnaliticsSampleDataDescriptorAdapter.toJson(writer, value_.descriptor)
        writer.name("hr")
        nullableListOfAnaliticsHrDataAdapter.toJson(writer, value_.hr)
        writer.name("hrZones")
        nullableListOfHrZoneAdapter.toJson(writer, value_.hrZones)
        writer.name("laps")
        nullableListOfLapAdapter.toJson(writer, value_.laps)
        writer.name("powerZones")
        nullableListOfPowerZoneAdapter.toJson(writer, value_.powerZones)
        writer.name("samples")
        nullableListOfAnaliticsSampleDataAdapter.toJson(writer, value_.samples)
        writer.name("targetUnitOfMeasure")
        nullableMeasurementUnitTypesAdapter.toJson(writer, value_.targetUnitOfMeasure)
        writer.endObject()
    }
}
