/*
 * Reads and writes TimelineModel as a JSON object through Moshi's streaming API. Delegate adapters
 * for strings, string lists and block lists are looked up once at construction. fromJson gathers
 * each known key into a local, skips the others and constructs the model after the object ends,
 * while toJson emits the eight keys in the same fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.timeline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.timeline.TimelineModel.Block

class TimelineModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TimelineModel>() {

    /**
     * The indices follow this order and drive the when in fromJson; JSON "name" is index 1 and
     * fills the title property, so renaming either side means keeping both in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "channelId",
        "speed", "grade", "level", "userLevel", "blocks")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "id")

    /**
     * One adapter serves speed, grade, level and userLevel because they share the List<String>
     * type.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "speed")

    /**
     * Block elements go through whatever adapter Moshi resolves for Block, which for its generated
     * form is TimelineModel_BlockJsonAdapter.
     */
    private val nullableListOfBlockAdapter: JsonAdapter<List<Block>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Block::class.java), emptySet(),
        "blocks")

    override fun fromJson(reader: JsonReader): TimelineModel {
        var id: String? = null
        var title: String? = null
        var channelId: String? = null

        var speed: List<String>? = null
        var grade: List<String>? = null
        var level: List<String>? = null
        var userLevel: List<String>? = null

        var blocks: List<Block>? = null
        reader.beginObject()
        // For {"name":"Run","blocks":[]} the loop sets title to "Run" and blocks to an empty list,
        // leaving id, channelId and the four string lists null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> channelId = nullableStringAdapter.fromJson(reader)

                3 -> speed = nullableListOfStringAdapter.fromJson(reader)
                4 -> grade = nullableListOfStringAdapter.fromJson(reader)
                5 -> level = nullableListOfStringAdapter.fromJson(reader)
                6 -> userLevel = nullableListOfStringAdapter.fromJson(reader)

                7 -> blocks = nullableListOfBlockAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unknown key, so both its name and its whole
                    // value, nested arrays included, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TimelineModel(
            id = id,
            title = title,
            channelId = channelId,
            speed = speed,
            grade = grade,
            level = level,
            userLevel = userLevel,
            blocks = blocks
        )
    }

    override fun toJson(writer: JsonWriter, value_: TimelineModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; unless the writer serializes nulls,
        // Moshi drops the pending name together with the null value.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("channelId")
        nullableStringAdapter.toJson(writer, value_.channelId)

        writer.name("speed")
        nullableListOfStringAdapter.toJson(writer, value_.speed)
        writer.name("grade")
        nullableListOfStringAdapter.toJson(writer, value_.grade)
        writer.name("level")
        nullableListOfStringAdapter.toJson(writer, value_.level)
        writer.name("userLevel")
        nullableListOfStringAdapter.toJson(writer, value_.userLevel)

        writer.name("blocks")
        nullableListOfBlockAdapter.toJson(writer, value_.blocks)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length: 21 for the prefix, 13 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TimelineModel").append(')')
    }
}
