/*
 * Converts EventsNotified to and from JSON with Moshi. One Int adapter serves Tag, and a single
 * String adapter, fetched once at construction, serves the other four keys. fromJson fills locals
 * in whatever order keys arrive and builds the object after the closing brace, while toJson writes
 * the keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.eam.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EventsNotifiedJsonAdapter(moshi: Moshi) : JsonAdapter<EventsNotified>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "Tag",
            "Source",
            "ClsId",
            "Timestamp",
            "Value"
        )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(), "tag"
    )

    /**
     * The "source" label is only the name given to Moshi for this lookup. The same adapter also
     * reads and writes ClsId, Timestamp and Value, since all share the String? type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(), "source"
        )

    override fun fromJson(reader: JsonReader): EventsNotified {
        var tag: Int? = null
        var source: String? = null
        var clsId: String? = null
        var timestamp: String? = null
        var value: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's position in options, from 0 for Tag to 4 for Value, or -1
            // for anything else. So {"Value":"x","Tag":7} sets value, then tag, and leaves source,
            // clsId and timestamp null.
            when (reader.selectName(options)) {
                0 ->
                    tag = nullableIntAdapter.fromJson(reader)

                1 ->
                    source = nullableStringAdapter.fromJson(reader)

                2 ->
                    clsId = nullableStringAdapter.fromJson(reader)

                3 ->
                    timestamp = nullableStringAdapter.fromJson(reader)

                4 ->
                    value = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EventsNotified(
            tag = tag,
            source = source,
            clsId = clsId,
            timestamp = timestamp,
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, value: EventsNotified?) {
        // Only a null EventsNotified itself is refused; null properties still go through the field
        // adapters.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("Tag")
        nullableIntAdapter.toJson(writer, value.tag)

        writer.name("Source")
        nullableStringAdapter.toJson(writer, value.source)

        writer.name("ClsId")
        nullableStringAdapter.toJson(writer, value.clsId)

        writer.name("Timestamp")
        nullableStringAdapter.toJson(writer, value.timestamp)

        writer.name("Value")
        nullableStringAdapter.toJson(writer, value.value)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "EventsNotified" + ")"
    }
}
