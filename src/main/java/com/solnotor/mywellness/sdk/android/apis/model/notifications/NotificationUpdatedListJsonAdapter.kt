/*
 * Converts NotificationUpdatedList to and from a JSON object with a single "result" boolean,
 * skipping any other keys when reading. A one-bit mask tracks whether "result" was present. If it
 * was, the primary constructor is called. Otherwise the Kotlin defaults constructor, found by
 * reflection and cached in a volatile field, applies the class default of false. Writing always
 * emits the "result" key.
 */
package com.solnotor.mywellness.sdk.android.apis.model.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Json Adapter for mapping NotificationUpdatedList results
 */
class NotificationUpdatedListJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationUpdatedList>() {

    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "result")

    override fun fromJson(reader: JsonReader): NotificationUpdatedList {
        var result = false
        reader.beginObject()
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws instead of falling back to false.
                    result = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -2 is -1 with bit 0 cleared, meaning "result" was read. An object like {} leaves the
        // mask at -1.
        return if (mask == -2) {
            NotificationUpdatedList(result)
        } else {
            val constructorRef = constructorRef
                    ?: NotificationUpdatedList::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { constructorRef = it }
            // The trailing null fills the marker parameter, which only serves to tell this
            // synthetic constructor apart from the others.
            constructorRef.newInstance(result, mask, null)
        }
    }

    @Volatile
    private var constructorRef: Constructor<NotificationUpdatedList>? = null

    override fun toJson(writer: JsonWriter, value: NotificationUpdatedList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("result")
        booleanAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationUpdatedList)"

}
