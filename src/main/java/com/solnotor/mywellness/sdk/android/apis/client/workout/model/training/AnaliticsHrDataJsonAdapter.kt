/*
 * Converts AnaliticsHrData to and from a JSON object with the integer keys hr and t. One boxed-Int
 * adapter from Moshi serves both keys, because both properties have the type Int?. fromJson
 * remembers which keys appeared and assigns only those, and toJson writes hr and then t.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AnaliticsHrDataJsonAdapter(moshi: Moshi) : JsonAdapter<AnaliticsHrData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hr", "t")

    /**
     * Int::class.javaObjectType selects the boxed Integer adapter, so a JSON null reads as null;
     * the hr label only feeds Moshi's lookup error message, so reusing this adapter for t changes
     * nothing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "hr")

    override fun toString(): String = "GeneratedJsonAdapter(${"AnaliticsHrData"})"

    override fun fromJson(reader: JsonReader): AnaliticsHrData {
        var hr: Int? = null
        var t: Int? = null
        var hrSet: Int = 0
        var tSet: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"t": 12, "hr": 140} hits index 1 and then 0, giving t 12 and hr 140
            // whatever the key order.
            when (reader.selectName(options)) {
                0 -> {
                    hr = nullableIntAdapter.fromJson(reader)
                    hrSet = 1
                }
                1 -> {
                    t = nullableIntAdapter.fromJson(reader)
                    tSet = 1
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = AnaliticsHrData()
        if (hrSet == 1) {
            result.hr = hr
        }
        if (tSet == 1) {
            result.t = t
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: AnaliticsHrData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hr")
        nullableIntAdapter.toJson(writer, value_.hr)
        writer.name("t")
        nullableIntAdapter.toJson(writer, value_.t)
        writer.endObject()
    }
}
