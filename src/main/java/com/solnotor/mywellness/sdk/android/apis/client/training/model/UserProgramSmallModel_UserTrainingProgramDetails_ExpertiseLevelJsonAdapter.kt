/*
 * Reads and writes ExpertiseLevel as a one-key JSON object, {"expertiseLevelType": ...}. Unknown
 * keys are skipped, and a missing key leaves the field null. toJson throws on a null value instead
 * of writing JSON null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserProgramSmallModel_UserTrainingProgramDetails_ExpertiseLevelJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserProgramSmallModel.UserTrainingProgramDetails.ExpertiseLevel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("expertiseLevelType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "expertiseLevelType")

    override fun fromJson(reader: JsonReader): UserProgramSmallModel.UserTrainingProgramDetails.ExpertiseLevel {
        reader.beginObject()
        var expertiseLevelType: String? = null
        while (reader.hasNext()) {
            // With a single name in `options`, selectName returns 0 for "expertiseLevelType" and
            // -1 for anything else, so the else branch is not reached.
            when (reader.selectName(options)) {
                0 -> expertiseLevelType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> Unit
            }
        }
        reader.endObject()
        return UserProgramSmallModel.UserTrainingProgramDetails.ExpertiseLevel(expertiseLevelType)
    }

    override fun toJson(
        writer: JsonWriter,
        value: UserProgramSmallModel.UserTrainingProgramDetails.ExpertiseLevel?
    ) {
        // To write a nullable ExpertiseLevel, the adapter must be wrapped with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("expertiseLevelType")
        nullableStringAdapter.toJson(writer, value.expertiseLevelType)
        writer.endObject()
    }

    /**
     * 85 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 63 for the type name
     * and 1 for ")".
     */
    override fun toString(): String = buildString(85) {
        append("GeneratedJsonAdapter(").append("UserProgramSmallModel.UserTrainingProgramDetails.ExpertiseLevel")
            .append(')')
    }
}
