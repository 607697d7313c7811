/*
 * Reads and writes AccessCodeResponse for Moshi. fromJson matches names against options and
 * decodes content and expiration with one nullable String adapter and size with a nullable Double
 * adapter. It records each property it sees in mask0. If all three were seen it calls the primary
 * constructor, and otherwise it calls a defaults constructor cached in constructorRef. toJson
 * writes content, expiration and size in that order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AccessCodeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccessCodeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content", "expiration",
            "size")

    @Suppress("NAME_SHADOWING")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "content")

    @Suppress("NAME_SHADOWING")
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "size")

    @Volatile
    private var constructorRef: Constructor<AccessCodeResponse>? = null

    /**
     * A capacity of 40 is the exact length: 21 characters of prefix, 18 for the class name and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AccessCodeResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): AccessCodeResponse? = reader.run {
        var `content`: String? = null
        var `expiration`: String? = null
        var `size`: Double? = null
        // Bits 0 to 2 stand for content, expiration and size, and reading a property clears its
        // bit.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
                0 -> {
                    `content` = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    `expiration` = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    `size` = nullableDoubleAdapter.fromJson(this)
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        endObject()
        // 0xfffffff8 means all three bits are cleared. If only content was read, the mask is
        // 0xfffffffe, and the set bits 1 and 2 make the defaults constructor supply expiration and
        // size.
        if (mask0 == 0xfffffff8.toInt()) {
            // Every property was read, so no default is needed; use the primary constructor.
            return AccessCodeResponse(`content`, `expiration`, `size`)
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor = constructorRef ?:
                    AccessCodeResponse::class.java.getDeclaredConstructor(java.lang.String::class.java,
                        java.lang.String::class.java, java.lang.Double::class.java, Integer.TYPE,
                        kotlin.jvm.internal.DefaultConstructorMarker::class.java).also {
                constructorRef = it
            }
            return localConstructor.newInstance(`content`, `expiration`, `size`, mask0, null)
        }
    }

    /**
     * Every property is written, null or not; a null one goes through its nullable adapter, so the
     * writer's serializeNulls setting decides whether its name appears.
     */
    override fun toJson(writer: JsonWriter, value: AccessCodeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        nullableStringAdapter.toJson(writer, value.content)
        writer.name("expiration")
        nullableStringAdapter.toJson(writer, value.expiration)
        writer.name("size")
        nullableDoubleAdapter.toJson(writer, value.size)
        writer.endObject()
    }
}
