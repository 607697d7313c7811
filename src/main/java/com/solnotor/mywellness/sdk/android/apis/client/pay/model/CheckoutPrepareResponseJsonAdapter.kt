/*
 * Converts between JSON objects and CheckoutPrepareResponse, reading and writing a single "result"
 * key through a delegate CheckoutPrepare adapter obtained from Moshi. fromJson records in a
 * bitmask whether "result" was present. It then either calls the normal constructor or calls, by
 * reflection, the Kotlin default-arguments constructor, which fills in declared defaults for
 * absent keys. That reflective constructor is looked up once and cached in constructorRef. toJson
 * always writes the one key.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class CheckoutPrepareResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CheckoutPrepareResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val nullableCheckoutPrepareAdapter: JsonAdapter<CheckoutPrepare?> =
        moshi.adapter<CheckoutPrepare?>(
            CheckoutPrepare::class.java,
            emptySet(),
            "result",
        )

    @Volatile
    private var constructorRef: Constructor<CheckoutPrepareResponse>? = null

    override fun fromJson(reader: JsonReader): CheckoutPrepareResponse {
        var result: CheckoutPrepare? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = nullableCheckoutPrepareAdapter.fromJson(reader)
                    // Clearing bit 0 marks "result" as present even when its JSON value is null,
                    // so an explicit null overrides the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -1 with bit 0 cleared (0xfffffffe) means "result" was read, so all arguments
        // are known; if the key was absent, the mask stays -1, and that still-set bit tells the
        // default-arguments constructor to apply the parameter's default.
        return if (mask0 == 0xfffffffe.toInt()) {
            CheckoutPrepareResponse(
                result,
            )
        } else {
            val localConstructor =
                constructorRef ?:
                CheckoutPrepareResponse::class.java.getDeclaredConstructor(
                    CheckoutPrepare::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            localConstructor.newInstance(
                result,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: CheckoutPrepareResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        nullableCheckoutPrepareAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(45) {
            // Capacity 45 is the exact length: 21 characters for "GeneratedJsonAdapter(", 23 for
            // the class name and 1 for the closing parenthesis.
            append("GeneratedJsonAdapter(").append("CheckoutPrepareResponse").append(')')
        }
}
