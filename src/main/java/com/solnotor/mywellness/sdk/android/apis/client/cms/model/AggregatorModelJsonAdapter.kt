/*
 * Converts AggregatorModel to and from JSON through Moshi, with each property handled by an
 * adapter that is looked up once when this adapter is built. fromJson matches each key against
 * options by index and stores the value in a local. It then clears that index's bit in mask0, so
 * the set bits that remain mark absent keys. If all eight keys were present it calls the
 * constructor directly; otherwise it passes the mask to a reflected defaults constructor, cached
 * in constructorRef. toJson writes all eight keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AggregatorModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AggregatorModel>() {
    /**
     * The order of these keys sets the index that selectName returns: "id" is 0 and "tags" is 7,
     * which match the when branches and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label",
        "contentType", "position", "sortList", "staticContentsId", "filters",
        "tags")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "id")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "position")

    /**
     * Shared by sortList, staticContentsId and tags; it returns null for an explicit JSON null,
     * and fromJson rejects that null for all three keys.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "sortList")

    private val nullableAggregatorFilterModelAdapter:
            JsonAdapter<AggregatorFilterModel?> =
        moshi.adapter<AggregatorFilterModel?>(AggregatorFilterModel::class.java, emptySet(),
        "filters")

    /**
     * Holds the reflected constructor across calls; if two threads race, each looks it up and
     * either result works.
     */
    @Volatile
    private var constructorRef: Constructor<AggregatorModel>? = null
    public override fun fromJson(reader: JsonReader): AggregatorModel {
        var id: String? = null
        var label: String? = null
        var contentType: String? = null
        var position: Int? = null
        var sortList: List<String>? = null
        var staticContentsId: List<String>? = null
        var filters: AggregatorFilterModel? = null
        var tags: List<String>? = null
        // Starts with every bit set; bit i is cleared once the key at options index i has been
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0b1.inv()
                }
                1 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0b10.inv()
                }
                2 -> {
                    contentType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0b100.inv()
                }
                3 -> {
                    position = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0b1000.inv()
                }
                4 -> {
                    // An explicit null throws JsonDataException instead of falling back to the
                    // default.
                    sortList = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortList", "sortList",
                            reader)
                    mask0 = mask0 and 0b10000.inv()
                }
                5 -> {
                    staticContentsId = listOfStringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("staticContentsId", "staticContentsId", reader)
                    mask0 = mask0 and 0b100000.inv()
                }
                6 -> {
                    filters = nullableAggregatorFilterModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0b1000000.inv()
                }
                7 -> {
                    tags = listOfStringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("tags", "tags", reader)
                    mask0 = mask0 and 0b10000000.inv()
                }
            }
        }
        reader.endObject()
        // 0xFF.inv() has exactly the low eight bits clear, one per key. Example: JSON holding only
        // id and tags leaves the low byte at 0x7E, so the reflective branch runs and bits 1 to 6
        // request defaults for label through filters. The !! calls below cannot fail, since a
        // list's bit is cleared only after a non-null read.
        if (mask0 == 0xFF.inv()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AggregatorModel(
                id = id,
                label = label,
                contentType = contentType,
                position = position,
                sortList = sortList!!,
                staticContentsId = staticContentsId!!,
                filters = filters,
                tags = tags!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            AggregatorModel::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaObjectType,
            List::class.java, List::class.java, AggregatorFilterModel::class.java,
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
            // The last two arguments are the mask and a null marker, matching the int and marker
            // types in the lookup above.
            return localConstructor.newInstance(
                id,
                label,
                contentType,
                position,
                sortList,
                staticContentsId,
                filters,
                tags,
                mask0,
                null,
            )
        }
    }

    /**
     * Nullable properties are passed to their adapters even when null, so whether those names
     * appear depends on the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: AggregatorModel?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("contentType")
        nullableStringAdapter.toJson(writer, value_.contentType)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value_.position)
        writer.name("sortList")
        listOfStringAdapter.toJson(writer, value_.sortList)
        writer.name("staticContentsId")
        listOfStringAdapter.toJson(writer, value_.staticContentsId)
        writer.name("filters")
        nullableAggregatorFilterModelAdapter.toJson(writer, value_.filters)
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }

    /**
     * 37 is the exact length of "GeneratedJsonAdapter(AggregatorModel)": 21 + 15 + 1.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AggregatorModel").append(')')
    }
}
