/*
 * Converts DistanceSpeedItem to and from a JSON object with the keys "distance" and "speed"
 * through Moshi. Reading matches each key against a fixed option list, decodes the value with one
 * shared nullable Double adapter, and copies only the keys that appeared onto a fresh instance;
 * writing emits both keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DistanceSpeedItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DistanceSpeedItem>() {
    /**
     * Order matters: selectName returns the index into this list, so the when branches 0 and 1
     * must follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "distance",
            "speed")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "distance")

    override fun fromJson(reader: JsonReader): DistanceSpeedItem {
        var distance: Double? = null
        var speed: Double? = null
        var distanceSet: Boolean = false
        var speedSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in options give -1 and are skipped with their value, so extra fields in the
            // input do not fail the read.
            when (reader.selectName(options)) {
                0 -> {
                    distance = nullableDoubleAdapter.fromJson(reader)
                    distanceSet = true
                }
                1 -> {
                    speed = nullableDoubleAdapter.fromJson(reader)
                    speedSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = DistanceSpeedItem()
        if (distanceSet) {
            result.distance = distance
        }
        if (speedSet) {
            result.speed = speed
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: DistanceSpeedItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("distance")
        nullableDoubleAdapter.toJson(writer, value.distance)
        writer.name("speed")
        nullableDoubleAdapter.toJson(writer, value.speed)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length of "GeneratedJsonAdapter(DistanceSpeedItem)": 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("DistanceSpeedItem").append(')')
    }
}
