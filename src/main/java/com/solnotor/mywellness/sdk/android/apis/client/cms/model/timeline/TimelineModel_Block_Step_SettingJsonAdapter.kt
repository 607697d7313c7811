/*
 * Converts between a JSON object with the keys "property" and "value" and
 * TimelineModel.Block.Step.Setting using Moshi. Both keys are optional strings, so a missing key
 * or a JSON null leaves its argument null. Unknown keys are skipped. Both fields are always
 * written.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.timeline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TimelineModel_Block_Step_SettingJsonAdapter(moshi: Moshi) : JsonAdapter<TimelineModel.Block.Step.Setting>() {
    /**
     * The order of the names sets the indexes that selectName returns: 0 for "property" and 1 for
     * "value". The when branches below depend on that order, so reordering the names would swap
     * the two fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("property", "value")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "property")
    override fun fromJson(reader: JsonReader): TimelineModel.Block.Step.Setting {
        reader.beginObject()
        var property: String? = null
        var valueJson: String? = null
        while (reader.hasNext()) {
            // Index -1 means the name is not in options. The reader is still positioned on the
            // name, so skipName has to run before skipValue.
            when (reader.selectName(options)) {
                0 -> {
                    property = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    valueJson = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The two values are passed by position, so the adapter's "value" key feeds the
        // constructor's second parameter.
        return TimelineModel.Block.Step.Setting(
                property,
                valueJson
        )
    }

    /**
     * This adapter rejects a null object. Callers that need to write null must use the nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: TimelineModel.Block.Step.Setting?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("property")
        // A null field goes through the nullable adapter, which writes a null token instead of
        // throwing.
        nullableStringAdapter.toJson(writer, value_.property)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity fits the result exactly: 21 characters for "GeneratedJsonAdapter(", 32 for
        // the type name and 1 for ")", which makes 54.
        val sb = StringBuilder(54)
        sb.append("GeneratedJsonAdapter(").append("TimelineModel.Block.Step.Setting").append(')')
        return sb.toString()
    }
}
