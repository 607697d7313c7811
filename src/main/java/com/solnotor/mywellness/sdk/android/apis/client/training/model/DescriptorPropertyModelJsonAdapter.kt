/*
 * Reads and writes DescriptorPropertyModel as a JSON object with string keys "name" and "um",
 * using one nullable String adapter for both. Unknown keys are skipped, and missing or null keys
 * leave the member null. toJson writes both names in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DescriptorPropertyModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<DescriptorPropertyModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "um")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "name")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("DescriptorPropertyModel").append(')')
    }

    override fun fromJson(reader: JsonReader): DescriptorPropertyModel {
        reader.beginObject()
        var name: String? = null
        // Holds the value of "um"; it is passed second to the constructor, so the argument order
        // there decides that it lands in um.
        var unit: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    unit = this.nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // The unmatched name is not consumed by selectName, so it must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DescriptorPropertyModel(name, unit)
    }

    override fun toJson(writer: JsonWriter, value: DescriptorPropertyModel?) {
        // Null input is refused; callers needing to write null must use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("name")
            this.nullableStringAdapter.toJson(writer, value.name)
            writer.name("um")
            this.nullableStringAdapter.toJson(writer, value.um)
            writer.endObject()
            return
        }
    }
}
