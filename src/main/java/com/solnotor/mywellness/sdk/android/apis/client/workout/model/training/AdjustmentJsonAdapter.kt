/*
 * Reads and writes Adjustment as a JSON object with the keys adjustmentId and value, passing each
 * value to an adapter obtained from the Moshi instance. fromJson records which keys were present
 * and copies only those onto a newly constructed Adjustment; toJson writes both keys in a fixed
 * order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdjustmentJsonAdapter(moshi: Moshi) : JsonAdapter<Adjustment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("adjustmentId", "value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "adjustmentId")

    /**
     * javaObjectType asks for the boxed Double adapter, which reads a JSON null as null; the
     * primitive double adapter would fail on it.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "value")

    override fun toString(): String = "GeneratedJsonAdapter(${"Adjustment"})"

    override fun fromJson(reader: JsonReader): Adjustment {
        var adjustmentId: String? = null
        var value: Double? = null
        var adjustmentIdSet: Int = 0
        var valueSet: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"value": 2.5, "extra": true} selects index 1 for value and -1 for extra,
            // so the result has value 2.5 and adjustmentId left null.
            when (reader.selectName(options)) {
                0 -> {
                    adjustmentId = nullableStringAdapter.fromJson(reader)
                    adjustmentIdSet = 1
                }
                1 -> {
                    value = nullableDoubleAdapter.fromJson(reader)
                    valueSet = 1
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = Adjustment()
        if (adjustmentIdSet == 1) {
            result.adjustmentId = adjustmentId
        }
        if (valueSet == 1) {
            result.value = value
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Adjustment?) {
        // A null Adjustment is refused here; calling nullSafe() on the adapter makes it write JSON
        // null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adjustmentId")
        nullableStringAdapter.toJson(writer, value_.adjustmentId)
        writer.name("value")
        nullableDoubleAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
