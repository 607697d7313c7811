/*
 * Serializes TimelineModel.Block.Step, whose time property is carried under the JSON key
 * "relativeTime" and whose settings list is delegated to Moshi's adapter for Setting. fromJson
 * reads the two known keys and skips any others. toJson writes both keys back in the same order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.timeline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.timeline.TimelineModel.Block
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.timeline.TimelineModel.Block.Step.Setting

class TimelineModel_Block_StepJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TimelineModel.Block.Step>() {

    /**
     * relativeTime is index 0 and settings is index 1, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("relativeTime", "settings")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "time")

    private val nullableListOfSettingAdapter: JsonAdapter<List<Block.Step.Setting>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Setting::class.java),
            emptySet(), "settings")

    override fun fromJson(reader: JsonReader): TimelineModel.Block.Step {
        var time: Int? = null
        var settings: List<TimelineModel.Block.Step.Setting>? = null
        reader.beginObject()
        // For {"relativeTime":30,"note":"x"}, time becomes 30, "note" is skipped, and settings
        // stays null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> time = nullableIntAdapter.fromJson(reader)
                1 -> settings = nullableListOfSettingAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TimelineModel.Block.Step(
            time = time,
            settings = settings
        )
    }

    override fun toJson(writer: JsonWriter, value_: TimelineModel.Block.Step?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("relativeTime")
        nullableIntAdapter.toJson(writer, value_.time)
        writer.name("settings")
        nullableListOfSettingAdapter.toJson(writer, value_.settings)
        writer.endObject()
    }

    /**
     * 46 is the exact length: 21 for the prefix, 24 for "TimelineModel.Block.Step" and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("TimelineModel.Block.Step").append(')')
    }
}
