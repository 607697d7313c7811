/*
 * Converts between a JSON object with keys "i" and "pr" and DescriptorModel using Moshi's
 * streaming API. fromJson decodes "i" with an Int adapter and passes the "pr" value to the adapter
 * Moshi supplies for DescriptorPropertyModel. It then builds the model from both values. toJson
 * writes both keys back in the same order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DescriptorModelJsonAdapter(moshi: Moshi) : JsonAdapter<DescriptorModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("i", "pr")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "i")

    private val nullableDescriptorPropertyModelAdapter: JsonAdapter<DescriptorPropertyModel?> =
            moshi.adapter<DescriptorPropertyModel?>(DescriptorPropertyModel::class.java, emptySet(),
            "property")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DescriptorModel").append(')')
    }

    override fun fromJson(reader: JsonReader): DescriptorModel {
        reader.beginObject()
        // Holds the value of "i"; it is passed first to the constructor, matching the i property.
        var index: Int? = null
        var property: DescriptorPropertyModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    index = this.nullableIntAdapter.fromJson(reader)
                }

                1 -> {
                    property = this.nullableDescriptorPropertyModelAdapter.fromJson(reader)
                }

                -1 -> {
                    // An unmatched name stays unconsumed after selectName, so it is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both members are optional, so {} yields DescriptorModel(null, null) and unknown keys
        // leave no trace.
        return DescriptorModel(index, property)
    }

    override fun toJson(writer: JsonWriter, value: DescriptorModel?) {
        // Null input is refused; writing null needs nullSafe() around this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("i")
            this.nullableIntAdapter.toJson(writer, value.i)
            writer.name("pr")
            this.nullableDescriptorPropertyModelAdapter.toJson(writer, value.property)
            writer.endObject()
            return
        }
    }
}
