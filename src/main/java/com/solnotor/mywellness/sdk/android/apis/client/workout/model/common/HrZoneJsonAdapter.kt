/*
 * Reads a JSON object into an HrZone and writes one back out, using Moshi's streaming reader and
 * writer. Two delegate adapters cover all five properties: one for the strings color and name, one
 * for the three Double values. fromJson collects the values first and builds the HrZone only after
 * endObject, so a malformed object throws before any instance is returned.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HrZoneJsonAdapter(moshi: Moshi) : JsonAdapter<HrZone>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("color", "lowerBound", "name", "secondsInZone", "upperBound")
    /**
     * The same instance is used for both color and name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "color")
    /**
     * The boxed Double type lets a JSON null map to a null property instead of failing. It is
     * shared by lowerBound, secondsInZone and upperBound.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, kotlin.collections.emptySet(), "lowerBound")

    override fun fromJson(reader: JsonReader): HrZone {
        var color: String? = null
        var lowerBound: Double? = null
        var name: String? = null
        var secondsInZone: Double? = null
        var upperBound: Double? = null

        // A flag stays false for an absent key, so the HrZone keeps its null default. It is set
        // true even when the key's value is JSON null.
        var colorSet = false
        var lowerBoundSet = false
        var nameSet = false
        var secondsInZoneSet = false
        var upperBoundSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 to 4 follow the order in options; -1 means an unlisted key.
            when (reader.selectName(options)) {
                0 -> {
                    color = nullableStringAdapter.fromJson(reader)
                    colorSet = true
                }
                1 -> {
                    lowerBound = nullableDoubleAdapter.fromJson(reader)
                    lowerBoundSet = true
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    nameSet = true
                }
                3 -> {
                    secondsInZone = nullableDoubleAdapter.fromJson(reader)
                    secondsInZoneSet = true
                }
                4 -> {
                    upperBound = nullableDoubleAdapter.fromJson(reader)
                    upperBoundSet = true
                }
                -1 -> {
                    // Unknown keys are dropped, not kept, so reading and then writing an object
                    // loses them.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = HrZone()
        if (colorSet) {
            result.color = color
        }
        if (lowerBoundSet) {
            result.lowerBound = lowerBound
        }
        if (nameSet) {
            result.name = name
        }
        if (secondsInZoneSet) {
            result.secondsInZone = secondsInZone
        }
        if (upperBoundSet) {
            result.upperBound = upperBound
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: HrZone?) {
        // Callers holding a possibly null HrZone need the nullSafe() wrapper, since this method
        // refuses null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five names are written every time, in this order. Null properties are handed to the
        // delegate adapter rather than skipped here.
        writer.beginObject()
        writer.name("color")
        this.nullableStringAdapter.toJson(writer, value.color)
        writer.name("lowerBound")
        this.nullableDoubleAdapter.toJson(writer, value.lowerBound)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value.name)
        writer.name("secondsInZone")
        this.nullableDoubleAdapter.toJson(writer, value.secondsInZone)
        writer.name("upperBound")
        this.nullableDoubleAdapter.toJson(writer, value.upperBound)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"HrZone"})"
}
