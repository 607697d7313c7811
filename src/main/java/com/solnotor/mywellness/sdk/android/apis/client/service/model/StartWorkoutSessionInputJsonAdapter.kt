/*
 * Serializes StartWorkoutSessionInput as a JSON object with three string keys, all handled by one
 * nullable String adapter from Moshi. Reading walks the object key by key and matches each key
 * against a fixed list. Matched strings are stored, other keys are skipped, and a new input object
 * is then built from the keys that were seen. Writing emits the three keys in the same order as
 * the list.
 */
package com.solnotor.mywellness.sdk.android.apis.client.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class StartWorkoutSessionInputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartWorkoutSessionInput>() {
    /**
     * Positions 0, 1 and 2 here are the branch numbers in fromJson; for example "workoutName"
     * makes selectName return 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userWorkoutSessionId",
        "workoutName",
        "workoutPictureUrl"
    )

    /**
     * Obtained once and shared by all three properties, because each is a plain nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userWorkoutSessionId")

    override fun fromJson(reader: JsonReader): StartWorkoutSessionInput {
        reader.beginObject()
        var userWorkoutSessionId: String? = null
        var userWorkoutSessionId_set = false
        var workoutName: String? = null
        var workoutName_set = false
        var workoutPictureUrl: String? = null
        var workoutPictureUrl_set = false
        // For {"workoutName":"Legs","x":3}, the first key yields 1 and stores "Legs", then "x"
        // yields -1 and is skipped. The result has workoutName "Legs" and the other two properties
        // unset.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userWorkoutSessionId = nullableStringAdapter.fromJson(reader)
                    userWorkoutSessionId_set = true
                }

                1 -> {
                    workoutName = nullableStringAdapter.fromJson(reader)
                    workoutName_set = true
                }

                2 -> {
                    workoutPictureUrl = nullableStringAdapter.fromJson(reader)
                    workoutPictureUrl_set = true
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only flagged properties are assigned: a key missing from the JSON keeps the property's
        // initializer value, while an explicit null sets null.
        return StartWorkoutSessionInput().apply {
            if (userWorkoutSessionId_set) {
                this.userWorkoutSessionId = userWorkoutSessionId
            }
            if (workoutName_set) {
                this.workoutName = workoutName
            }
            if (workoutPictureUrl_set) {
                this.workoutPictureUrl = workoutPictureUrl
            }
        }
    }

    /**
     * A null value throws NullPointerException; wrap the adapter with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value_: StartWorkoutSessionInput?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("userWorkoutSessionId")
        nullableStringAdapter.toJson(writer, value_.userWorkoutSessionId)

        writer.name("workoutName")
        nullableStringAdapter.toJson(writer, value_.workoutName)

        writer.name("workoutPictureUrl")
        nullableStringAdapter.toJson(writer, value_.workoutPictureUrl)

        writer.endObject()
    }

    /**
     * 46 equals 21 characters of prefix, 24 of the class name and one parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("StartWorkoutSessionInput").append(')')
    }
}
