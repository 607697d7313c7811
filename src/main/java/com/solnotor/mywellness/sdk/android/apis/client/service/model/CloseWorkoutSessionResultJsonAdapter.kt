/*
 * Reads and writes CloseWorkoutSessionResult as a JSON object of six keys: a boolean "closed" and
 * five integer counters. One Boolean adapter and one shared Int adapter, both fetched from Moshi
 * at construction, do the value conversion, so every integer property follows the same rules.
 * fromJson notes for each key whether it was seen and only then copies it into a fresh result.
 * toJson writes all six keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CloseWorkoutSessionResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CloseWorkoutSessionResult>() {
    /**
     * Keys are listed alphabetically, not in property order. The branch numbers in fromJson are
     * positions in this list, so reordering it without renumbering the branches would put values
     * into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "closed",
        "partitionDate",
        "totalCalories",
        "totalDoneExe",
        "totalMove",
        "workoutEfficacy"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "closed")

    /**
     * Requested under "partitionDate" but reused for all five integer properties, since they share
     * one type and carry no qualifier annotations.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "partitionDate")

    override fun fromJson(reader: JsonReader): CloseWorkoutSessionResult {
        reader.beginObject()
        var closed: Boolean? = null
        // Each _set flag tells an absent key apart from one present with a JSON null. Only present
        // keys are assigned, so for {"closed": true} the five counters keep their initializer
        // value of null.
        var closed_set = false
        var partitionDate: Int? = null
        var partitionDate_set = false
        var totalCalories: Int? = null
        var totalCalories_set = false
        var totalDoneExe: Int? = null
        var totalDoneExe_set = false
        var totalMove: Int? = null
        var totalMove_set = false
        var workoutEfficacy: Int? = null
        var workoutEfficacy_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    closed = nullableBooleanAdapter.fromJson(reader)
                    closed_set = true
                }

                1 -> {
                    partitionDate = nullableIntAdapter.fromJson(reader)
                    partitionDate_set = true
                }

                2 -> {
                    totalCalories = nullableIntAdapter.fromJson(reader)
                    totalCalories_set = true
                }

                3 -> {
                    totalDoneExe = nullableIntAdapter.fromJson(reader)
                    totalDoneExe_set = true
                }

                4 -> {
                    totalMove = nullableIntAdapter.fromJson(reader)
                    totalMove_set = true
                }

                5 -> {
                    workoutEfficacy = nullableIntAdapter.fromJson(reader)
                    workoutEfficacy_set = true
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Runs only once hasNext is false, consuming the closing brace so the reader ends up
        // positioned after this object.
        reader.endObject()
        return CloseWorkoutSessionResult().apply {
            if (closed_set) {
                this.closed = closed
            }
            if (partitionDate_set) {
                this.partitionDate = partitionDate
            }
            if (totalCalories_set) {
                this.totalCalories = totalCalories
            }
            if (totalDoneExe_set) {
                this.totalDoneExe = totalDoneExe
            }
            if (totalMove_set) {
                this.totalMove = totalMove
            }
            if (workoutEfficacy_set) {
                this.workoutEfficacy = workoutEfficacy
            }
        }
    }

    /**
     * A null value throws instead of producing JSON null; callers that may pass null must use the
     * adapter through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CloseWorkoutSessionResult?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        // Null properties are passed to the Boolean or Int adapter, so whether such a key is
        // written with null or dropped follows the writer's serializeNulls setting.
        writer.name("closed")
        nullableBooleanAdapter.toJson(writer, value_.closed)

        writer.name("partitionDate")
        nullableIntAdapter.toJson(writer, value_.partitionDate)

        writer.name("totalCalories")
        nullableIntAdapter.toJson(writer, value_.totalCalories)

        writer.name("totalDoneExe")
        nullableIntAdapter.toJson(writer, value_.totalDoneExe)

        writer.name("totalMove")
        nullableIntAdapter.toJson(writer, value_.totalMove)

        writer.name("workoutEfficacy")
        nullableIntAdapter.toJson(writer, value_.workoutEfficacy)

        writer.endObject()
    }

    /**
     * 47 is the exact length: 21 characters of "GeneratedJsonAdapter(", 25 of the class name and
     * one closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CloseWorkoutSessionResult").append(')')
    }
}
