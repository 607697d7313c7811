/*
 * Reads and writes MainGoal as a JSON object with the string keys "mainGoalType" and "name".
 * fromJson starts both fields as null, skips unknown keys, and keeps the last value when a key
 * repeats. toJson writes both keys in the order of `options` and rejects a null value.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserProgramSmallModel_UserTrainingProgramDetails_MainGoalJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserProgramSmallModel.UserTrainingProgramDetails.MainGoal>() {
    /**
     * selectName returns 0 for "mainGoalType" and 1 for "name"; the branches in fromJson are bound
     * to this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mainGoalType", "name")

    /**
     * One String adapter serves both fields; "mainGoalType" is only the field name passed to the
     * lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "mainGoalType")

    override fun fromJson(reader: JsonReader): UserProgramSmallModel.UserTrainingProgramDetails.MainGoal {
        reader.beginObject()
        var mainGoalType: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mainGoalType = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> Unit
            }
        }
        reader.endObject()
        return UserProgramSmallModel.UserTrainingProgramDetails.MainGoal(mainGoalType, name)
    }

    override fun toJson(
        writer: JsonWriter,
        value: UserProgramSmallModel.UserTrainingProgramDetails.MainGoal?
    ) {
        // A null MainGoal throws here; nullSafe() must wrap the adapter when null is possible.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("mainGoalType")
        nullableStringAdapter.toJson(writer, value.mainGoalType)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * 79 = 21 for "GeneratedJsonAdapter(" + 57 for the type name + 1 for ")", so no growth is
     * needed.
     */
    override fun toString(): String = buildString(79) {
        append("GeneratedJsonAdapter(").append("UserProgramSmallModel.UserTrainingProgramDetails.MainGoal")
            .append(')')
    }
}
