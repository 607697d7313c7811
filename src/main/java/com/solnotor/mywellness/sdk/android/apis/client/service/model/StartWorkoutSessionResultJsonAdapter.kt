/*
 * Maps StartWorkoutSessionResult to and from JSON with an integer "idCr" and a string that travels
 * under the "workoutName" key but is stored in the workoutId property. Reading picks each key's
 * adapter by the key's position in the list and skips unknown keys. Writing emits both keys in
 * list order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class StartWorkoutSessionResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartWorkoutSessionResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("idCr", "workoutName")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "idCr")

    /**
     * Requested under the property name workoutId, although the JSON key it serves is
     * "workoutName".
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "workoutId")

    override fun fromJson(reader: JsonReader): StartWorkoutSessionResult {
        reader.beginObject()
        var idCr: Int? = null
        var idCr_set = false
        var workoutId: String? = null
        var workoutId_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    idCr = nullableIntAdapter.fromJson(reader)
                    idCr_set = true
                }

                // Position 1 in the options is "workoutName", so {"idCr": 7, "workoutName": "w1"}
                // gives idCr 7 and workoutId "w1".
                1 -> {
                    workoutId = nullableStringAdapter.fromJson(reader)
                    workoutId_set = true
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StartWorkoutSessionResult().apply {
            if (idCr_set) {
                this.idCr = idCr
            }
            if (workoutId_set) {
                this.workoutId = workoutId
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: StartWorkoutSessionResult?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("idCr")
        nullableIntAdapter.toJson(writer, value_.idCr)

        // Writes workoutId back under "workoutName", the same key fromJson reads, so a written
        // object reads back into the same properties.
        writer.name("workoutName")
        nullableStringAdapter.toJson(writer, value_.workoutId)

        writer.endObject()
    }

    /**
     * 47 characters: 21 for the prefix, 25 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("StartWorkoutSessionResult").append(')')
    }
}
