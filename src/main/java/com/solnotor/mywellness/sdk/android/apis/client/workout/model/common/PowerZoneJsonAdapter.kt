/*
 * Converts between a JSON object and a PowerZone with Moshi's streaming API, handling each key the
 * same way HrZoneJsonAdapter does. Only two delegates are needed: a String adapter for color and
 * name, and a Double adapter for lowerBound, secondsInZone and upperBound. Reading gathers values
 * into locals and flags, then fills a new PowerZone. Writing always emits the five keys in options
 * order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PowerZoneJsonAdapter(moshi: Moshi) : JsonAdapter<PowerZone>() {
    /**
     * Index order matters: color is 0 and upperBound is 4, matching the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("color", "lowerBound", "name", "secondsInZone", "upperBound")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "color")
    /**
     * Uses the boxed Double class, so null is a legal value both when reading and when writing the
     * three numeric properties.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, kotlin.collections.emptySet(), "lowerBound")

    override fun fromJson(reader: JsonReader): PowerZone {
        var color: String? = null
        var lowerBound: Double? = null
        var name: String? = null
        var secondsInZone: Double? = null
        var upperBound: Double? = null

        // A flag tells a key present with null apart from a missing key. Both cases end with a
        // null property here only because PowerZone's fields default to null.
        var colorSet = false
        var lowerBoundSet = false
        var nameSet = false
        var secondsInZoneSet = false
        var upperBoundSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again, and its last occurrence overwrites the local.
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
                    // Any key outside options is consumed and thrown away so parsing can continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = PowerZone()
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

    override fun toJson(writer: JsonWriter, value: PowerZone?) {
        // Null input is rejected; nullSafe() is the way to serialize a possibly null PowerZone.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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

    override fun toString(): String = "GeneratedJsonAdapter(${"PowerZone"})"
}
