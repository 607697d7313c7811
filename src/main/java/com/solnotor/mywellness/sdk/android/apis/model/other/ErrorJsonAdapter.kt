/*
 * Maps the Error model to and from a JSON object with four optional string keys, using one
 * nullable string adapter for all of them. Reading needs no presence mask, because a key that is
 * absent or null leaves the matching property null. Unknown keys are skipped along with their
 * values. Writing emits the four keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.other

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Json Adapter for mapping Error results
 */
class ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<Error>() {

    private val options = JsonReader.Options.of("field", "type", "details", "errorMessage")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "field")

    override fun fromJson(reader: JsonReader): Error {
        reader.beginObject()
        var field: String? = null
        var type: String? = null
        var details: String? = null
        var errorMessage: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears more than once, the later value overwrites the earlier one.
                0 -> field = nullableStringAdapter.fromJson(reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                2 -> details = nullableStringAdapter.fromJson(reader)
                3 -> errorMessage = nullableStringAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Named arguments keep each local tied to its property regardless of parameter order.
        return Error(
                field = field,
                type = type,
                details = details,
                errorMessage = errorMessage)
    }

    override fun toJson(writer: JsonWriter, value: Error?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("field")
        // The name is written even when the value is null. Whether that pair appears in the output
        // then depends on the writer's null serialization setting.
        nullableStringAdapter.toJson(writer, value.field)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("details")
        nullableStringAdapter.toJson(writer, value.details)
        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value.errorMessage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Error)"
}
