/*
 * Reads and writes the JSON object for NotificationUnread, whose two keys are matched by their
 * position in options, so the reader returns 0 or 1 for them and -1 for any other key. fromJson
 * records in a bitmask which keys appeared. It uses that mask to choose between the plain
 * constructor and a reflective constructor that fills in defaults, which is looked up once and
 * kept in a shared volatile field. toJson writes both keys in a fixed order through the same two
 * delegate adapters.
 */
package com.solnotor.mywellness.sdk.android.apis.model.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * JsonAdapter for mapping NotificationUnread
 */
class NotificationUnreadJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationUnread>() {
    private val options: JsonReader.Options = JsonReader.Options.of("unreadCount", "mostRecentTimestamp")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "unreadCount")
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "mostRecentTimestamp")


    override fun fromJson(reader: JsonReader): NotificationUnread {
        var unreadCount = 0
        var mostRecentTimestamp: Date? = null
        reader.beginObject()
        // Starts with every bit set. Bit 0 is cleared when unreadCount is read, and bit 1 when
        // mostRecentTimestamp is read, even if its value is null.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for unreadCount is rejected, because it maps to a primitive int.
                    unreadCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unreadCount", "unreadCount", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    mostRecentTimestamp = dateAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // When both keys are seen, the mask is -1 with bits 0 and 1 cleared, which is -4. With
        // only unreadCount present the mask is -2, so the reflective path runs and the class
        // supplies its own default for the timestamp.
        return if (mask == -4) {
            NotificationUnread(
                    unreadCount,
                    mostRecentTimestamp)
        } else {
            // The Kotlin defaults constructor takes the mask and a marker after the real
            // parameters. Concurrent first calls may each look it up and store it.
            val constructorRef = constructorRef
                    ?: NotificationUnread::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            Date::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            constructorRef.newInstance(
                    unreadCount,
                    mostRecentTimestamp,
                    mask,
                    null)
        }
    }

    @Volatile
    private var constructorRef: Constructor<NotificationUnread>? = null

    override fun toJson(writer: JsonWriter, value: NotificationUnread?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("unreadCount")
        intAdapter.toJson(writer, value.unreadCount)
        writer.name("mostRecentTimestamp")
        dateAdapter.toJson(writer, value.mostRecentTimestamp)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationUnread)"

}
