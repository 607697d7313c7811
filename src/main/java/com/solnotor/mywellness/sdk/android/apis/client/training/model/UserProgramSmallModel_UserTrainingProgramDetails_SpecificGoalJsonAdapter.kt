/*
 * Reads and writes SpecificGoal as a JSON object with the string keys "specificGoalType" and
 * "name". Input such as {"name":"X","extra":1} gives specificGoalType null and name "X", and
 * "extra" is skipped. toJson writes both keys, with nulls included, and rejects a null value.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserProgramSmallModel_UserTrainingProgramDetails_SpecificGoalJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserProgramSmallModel.UserTrainingProgramDetails.SpecificGoal>() {
    /**
     * The index order, 0 for "specificGoalType" and 1 for "name", must match the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("specificGoalType", "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "specificGoalType")

    override fun fromJson(reader: JsonReader): UserProgramSmallModel.UserTrainingProgramDetails.SpecificGoal {
        reader.beginObject()
        var specificGoalType: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            // For a name not in `options`, -1 is returned and the name is still unread, so
            // skipName runs before skipValue.
            when (reader.selectName(options)) {
                0 -> specificGoalType = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> Unit
            }
        }
        reader.endObject()
        return UserProgramSmallModel.UserTrainingProgramDetails.SpecificGoal(specificGoalType, name)
    }

    override fun toJson(
        writer: JsonWriter,
        value: UserProgramSmallModel.UserTrainingProgramDetails.SpecificGoal?
    ) {
        // Nullable callers must wrap this adapter with nullSafe(), or this line throws.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("specificGoalType")
        nullableStringAdapter.toJson(writer, value.specificGoalType)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * 83 = 21 for "GeneratedJsonAdapter(" + 61 for the type name + 1 for ")".
     */
    override fun toString(): String = buildString(83) {
        append("GeneratedJsonAdapter(").append("UserProgramSmallModel.UserTrainingProgramDetails.SpecificGoal")
            .append(')')
    }
}
