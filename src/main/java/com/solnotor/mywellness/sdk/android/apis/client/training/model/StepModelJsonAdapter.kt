/*
 * Reads and writes StepModel as JSON with the keys "target", "position" and "properties", of which
 * only target may be null. fromJson records in a bit mask which keys appeared. When any key is
 * missing, it calls StepModel's Kotlin default-argument constructor through reflection so the
 * declared defaults fill the gaps, and it caches that constructor in constructorRef.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class StepModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StepModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("target", "position", "properties")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "target")

    /**
     * The primitive int type gives a non-null delegate, matching the non-null position parameter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "position")

    private val listOfPropertyModelAdapter: JsonAdapter<List<PropertyModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PropertyModel::class.java),
            emptySet(), "properties")

    @Volatile
    private var constructorRef: Constructor<StepModel>? = null

    override fun fromJson(reader: JsonReader): StepModel {
        var target: String? = null
        var position: Int? = 0
        var properties: List<PropertyModel>? = null
        // Every bit starts set. Bits 0, 1 and 2 are cleared when target, position and properties
        // are read, and target's bit is cleared even when its value is null.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    target = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    position = intAdapter.fromJson(reader)
                    // A JSON null for position or properties is refused instead of being replaced
                    // by the default.
                    if (position == null) {
                        throw Util.unexpectedNull("position", "position", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    properties = listOfPropertyModelAdapter.fromJson(reader)
                    if (properties == null) {
                        throw Util.unexpectedNull("properties", "properties", reader)
                    }
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 is -1 with its low three bits cleared, which means all three keys were seen,
        // so the plain constructor can be used. For example, if only "target" is present the mask
        // is 0xFFFFFFFE. Bits 1 and 2 are still set, so the default-argument constructor puts
        // Int.MIN_VALUE in position and an empty list in properties, ignoring the 0 and null
        // passed in those slots.
        return if (mask == 0xFFFFFFF8.toInt()) {
            StepModel(target, position!!, properties!!)
        } else {
            // The parameters are the three fields, the mask and Kotlin's default-constructor
            // marker, in the same order as the newInstance arguments below.
            val constructor = (constructorRef ?: StepModel::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                constructorRef = this
            })
            constructor.newInstance(target, position, properties, mask, null)
        }
    }


    override fun toJson(writer: JsonWriter, value_: StepModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        nullableStringAdapter.toJson(writer, value_.target)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.name("properties")
        listOfPropertyModelAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(")
            append("StepModel")
            append(')')
        }
    }
}
