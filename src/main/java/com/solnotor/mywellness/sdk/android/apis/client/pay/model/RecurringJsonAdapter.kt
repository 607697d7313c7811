/*
 * Converts Recurring values to and from JSON with Moshi. fromJson reads the interval and
 * intervalCount keys into locals and passes them straight to the Recurring constructor. Neither
 * property has a default, so no presence mask or reflective constructor is needed, and a missing
 * key and a JSON null both yield null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RecurringJsonAdapter(moshi: Moshi) : JsonAdapter<Recurring>() {
    private val options: JsonReader.Options = JsonReader.Options.of("interval",
            "intervalCount")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "interval")

    /**
     * The boxed Integer type lets intervalCount decode a JSON null as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "intervalCount")

    /**
     * Unknown keys are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Recurring {
        var interval: String? = null
        var intervalCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> interval = nullableStringAdapter.fromJson(reader)
                1 -> intervalCount = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Recurring(interval, intervalCount)
    }

    /**
     * Writes both keys in order; null values follow the writer's serializeNulls setting, and a
     * null Recurring throws.
     */
    override fun toJson(writer: JsonWriter, value: Recurring?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("interval")
        nullableStringAdapter.toJson(writer, value.interval)
        writer.name("intervalCount")
        nullableIntAdapter.toJson(writer, value.intervalCount)
        writer.endObject()
    }

    override fun toString(): String {
        // 31 is the length of "GeneratedJsonAdapter(Recurring)": 21 + 9 + 1.
        return StringBuilder(31).append("GeneratedJsonAdapter(").append("Recurring").append(')').toString()
    }
}
