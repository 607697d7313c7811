/*
 * Maps TimelineModel.Block to and from JSON, where the title property travels under the key
 * "label". fromJson collects the five known keys into locals, drops unknown ones and builds the
 * block once the object closes. toJson writes the same five keys in order. Steps are delegated to
 * the list adapter Moshi provides for Step.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.timeline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.timeline.TimelineModel.Block
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.timeline.TimelineModel.Block.Step

class TimelineModel_BlockJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Block>() {

    private val options: JsonReader.Options = JsonReader.Options.of("label", "type",
        "startTime", "endTime", "steps")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "title")

    /**
     * The boxed Int adapter lets startTime and endTime be JSON null, and both fields share it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "startTime")

    private val nullableListOfStepAdapter: JsonAdapter<List<Block.Step>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Step::class.java),
        emptySet(), "steps")

    override fun fromJson(reader: JsonReader): Block {
        var title: String? = null
        var type: String? = null
        var startTime: Int? = null
        var endTime: Int? = null
        var steps: List<Step>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A missing startTime or endTime stays null rather than 0, so a caller cannot tell it
            // apart from an explicit JSON null.
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                2 -> startTime = nullableIntAdapter.fromJson(reader)
                3 -> endTime = nullableIntAdapter.fromJson(reader)
                4 -> steps = nullableListOfStepAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, hence skipName before skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Block(
            title = title,
            type = type,
            startTime = startTime,
            endTime = endTime,
            steps = steps
        )
    }

    override fun toJson(writer: JsonWriter, value_: Block?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("startTime")
        nullableIntAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        nullableIntAdapter.toJson(writer, value_.endTime)
        writer.name("steps")
        // A null steps list and an empty one are written differently: the first as null, the
        // second as [].
        nullableListOfStepAdapter.toJson(writer, value_.steps)
        writer.endObject()
    }

    /**
     * 41 is the exact length: 21 for the prefix, 19 for "TimelineModel.Block" and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TimelineModel.Block").append(')')
    }
}
