/*
 * Reads and writes TargetWorkoutPerWeek, a pair of optional integer bounds, as a two-key JSON
 * object. fromJson fills each bound independently, leaving it null when its key is missing. Keys
 * not in `options` are discarded. toJson always writes both keys in the same order and throws on a
 * null value.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserProgramSmallModel_UserTrainingProgramDetails_TargetWorkoutPerWeekJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserProgramSmallModel.UserTrainingProgramDetails.TargetWorkoutPerWeek>() {
    /**
     * selectName returns 0 for the minimum and 1 for the maximum; swapping these names would swap
     * the bounds when parsing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "minTargetWorkoutPerWeek",
        "maxTargetWorkoutPerWeek"
    )

    /**
     * A single boxed-Integer adapter reads and writes both bounds.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "minTargetWorkoutPerWeek")

    override fun fromJson(reader: JsonReader): UserProgramSmallModel.UserTrainingProgramDetails.TargetWorkoutPerWeek {
        reader.beginObject()
        var minTargetWorkoutPerWeek: Int? = null
        var maxTargetWorkoutPerWeek: Int? = null
        while (reader.hasNext()) {
            // For example, {"maxTargetWorkoutPerWeek":4,"minTargetWorkoutPerWeek":2,"x":1} gives
            // indices 1, 0 and -1, yielding min 2 and max 4 with "x" skipped.
            when (reader.selectName(options)) {
                0 -> minTargetWorkoutPerWeek = nullableIntAdapter.fromJson(reader)
                1 -> maxTargetWorkoutPerWeek = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // The bounds are passed in declaration order, min first then max, with no check between
        // them.
        return UserProgramSmallModel.UserTrainingProgramDetails.TargetWorkoutPerWeek(
            minTargetWorkoutPerWeek,
            maxTargetWorkoutPerWeek
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: UserProgramSmallModel.UserTrainingProgramDetails.TargetWorkoutPerWeek?
    ) {
        // Writing a nullable TargetWorkoutPerWeek requires wrapping this adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("minTargetWorkoutPerWeek")
        nullableIntAdapter.toJson(writer, value.minTargetWorkoutPerWeek)
        writer.name("maxTargetWorkoutPerWeek")
        nullableIntAdapter.toJson(writer, value.maxTargetWorkoutPerWeek)
        writer.endObject()
    }

    /**
     * 91 = 21 for "GeneratedJsonAdapter(" + 69 for the type name + 1 for ")", so the builder is
     * sized exactly.
     */
    override fun toString(): String = buildString(91) {
        append("GeneratedJsonAdapter(")
            .append("UserProgramSmallModel.UserTrainingProgramDetails.TargetWorkoutPerWeek").append(')')
    }
}
