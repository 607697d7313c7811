/*
 * Converts DisplayProductGroup objects to and from JSON objects with Moshi through the keys key
 * and name. fromJson notes in a bitmask which keys were read. Once the object ends, it builds the
 * result directly when both keys appeared. Otherwise it uses a cached reflective constructor that
 * fills the missing properties with the class defaults.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class DisplayProductGroupJsonAdapter(moshi: Moshi) : JsonAdapter<DisplayProductGroup>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "key")

    @Volatile
    private var constructorRef: Constructor<DisplayProductGroup>? = null

    override fun fromJson(reader: JsonReader): DisplayProductGroup {
        reader.beginObject()
        var key: String? = null
        var name: String? = null
        // Bit 1 is cleared for key and bit 2 for name. A repeated key just overwrites the local
        // variable.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
            }
        }
        reader.endObject()
        // If only name is present, mask is 0xFFFFFFFD rather than 0xFFFFFFFC, so key is taken from
        // its default.
        if (mask == 0xFFFFFFFC.toInt()) {
            return DisplayProductGroup(
                    key = key,
                    name = name
            )
        } else {
            val localConstructor = constructorRef ?: DisplayProductGroup::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                constructorRef = it
            }
            return localConstructor.newInstance(
                    key,
                    name,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DisplayProductGroup?) {
        if (value == null) {
            // A null value throws here, so callers that want null output must wrap the adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value.key)
        // Both names are always written. A null property goes out as JSON null or is dropped,
        // depending on the writer's serializeNulls setting.
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DisplayProductGroup)"
}
