/*
 * Turns DisplaySkuItem into a JSON object with keys id and name, and back again. Parsing ignores
 * keys other than those two and records each key it sees as a cleared bit in a mask. The mask
 * decides whether every constructor argument is known. If not, Kotlin defaults fill the gaps
 * through a reflectively found constructor held in a volatile cache.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class DisplaySkuItemJsonAdapter(moshi: Moshi) : JsonAdapter<DisplaySkuItem>() {
    /**
     * selectName returns 0 for id and 1 for name, by position in this list, or -1 for any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<DisplaySkuItem>? = null

    override fun fromJson(reader: JsonReader): DisplaySkuItem {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
            }
        }
        reader.endObject()
        if (mask == 0xFFFFFFFC.toInt()) {
            return DisplaySkuItem(
                    id = id,
                    name = name
            )
        } else {
            // The parameter types must match the defaults constructor exactly: the two Strings,
            // the Int mask and the marker. Otherwise getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor = constructorRef ?: DisplaySkuItem::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                constructorRef = it
            }
            return localConstructor.newInstance(
                    id,
                    name,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DisplaySkuItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DisplaySkuItem)"
}
