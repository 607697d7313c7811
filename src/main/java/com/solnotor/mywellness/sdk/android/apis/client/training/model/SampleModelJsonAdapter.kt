/*
 * Reads and writes SampleModel as a JSON object with the keys "t" and "vs", using a Long delegate
 * and a List<Float> delegate obtained once from Moshi. fromJson leaves any absent key null and
 * skips unknown keys. toJson writes both keys on every call.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SampleModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SampleModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("t", "vs")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "t")

    /**
     * The parameterized List<Float> type makes Moshi return a list adapter whose elements go
     * through the boxed Float adapter.
     */
    private val nullableListOfFloatAdapter: JsonAdapter<List<Float>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType),
            emptySet(), "vs")

    override fun fromJson(reader: JsonReader): SampleModel {
        reader.beginObject()
        var time: Long? = null
        var values: List<Float>? = null
        // "t" and "vs" may arrive in either order, and the last occurrence of a repeated key wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    time = nullableLongAdapter.fromJson(reader)
                }
                1 -> {
                    values = nullableListOfFloatAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return SampleModel(time, values)
    }


    override fun toJson(writer: JsonWriter, value_: SampleModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("t")
        nullableLongAdapter.toJson(writer, value_.t)
        writer.name("vs")
        nullableListOfFloatAdapter.toJson(writer, value_.vs)
        writer.endObject()
    }

    override fun toString(): String {
        // 33 = 21 for "GeneratedJsonAdapter(" + 11 for "SampleModel" + 1 for ")".
        return buildString(33) {
            append("GeneratedJsonAdapter(")
            append("SampleModel")
            append(')')
        }
    }
}
