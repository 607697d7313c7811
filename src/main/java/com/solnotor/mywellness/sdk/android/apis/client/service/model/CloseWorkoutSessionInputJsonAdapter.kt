/*
 * Converts CloseWorkoutSessionInput to and from a JSON object with one "idCr" key, handing the
 * integer value to an Int adapter fetched from Moshi. fromJson scans the keys, skipping unknown
 * ones, and toJson writes the single key but refuses a null input object.
 */
package com.solnotor.mywellness.sdk.android.apis.client.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CloseWorkoutSessionInputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CloseWorkoutSessionInput>() {
    /**
     * Pre-encoded key list: selectName returns 0 for "idCr" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idCr")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "idCr")

    override fun fromJson(reader: JsonReader): CloseWorkoutSessionInput {
        reader.beginObject()
        var idCr: Int? = null
        // Records whether "idCr" appeared, so an absent key leaves the property at its
        // initializer; a repeated key is read again and the last value wins.
        var idCr_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    idCr = nullableIntAdapter.fromJson(reader)
                    idCr_set = true
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CloseWorkoutSessionInput().apply {
            if (idCr_set) {
                this.idCr = idCr
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: CloseWorkoutSessionInput?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("idCr")
        nullableIntAdapter.toJson(writer, value_.idCr)
        writer.endObject()
    }

    /**
     * Capacity 46 is the exact length of the result: 21 characters of "GeneratedJsonAdapter(", 24
     * of the class name and the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CloseWorkoutSessionInput").append(')')
    }
}
