/*
 * Reads and writes UseProductResponse as a JSON object with the keys canBeReverted, productId and
 * userProductId. A nullable boxed Boolean adapter handles the first key, and one shared nullable
 * String adapter handles the other two. The constructor declares no defaults, so fromJson leaves
 * missing keys null and calls it directly, with no mask or reflection. toJson writes the three
 * keys in a fixed order and rejects a null object.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UseProductResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UseProductResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("canBeReverted", "productId",
            "userProductId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "canBeReverted")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "productId")

    /**
     * Capacity 40 is the exact result length: a 21-character prefix, 18 characters of type name
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("UseProductResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): UseProductResponse {
        var canBeReverted: Boolean? = null
        var productId: String? = null
        var userProductId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 to 2 follow the order in options. An unknown key gives -1 and is skipped,
            // name first and then value, and a key seen twice keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> canBeReverted = nullableBooleanAdapter.fromJson(reader)
                1 -> productId = nullableStringAdapter.fromJson(reader)
                2 -> userProductId = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return UseProductResponse(
            canBeReverted = canBeReverted,
            productId = productId,
            userProductId = userProductId
        )
    }

    override fun toJson(writer: JsonWriter, value_: UseProductResponse?) {
        if (value_ === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("canBeReverted")
        nullableBooleanAdapter.toJson(writer, value_.canBeReverted)
        writer.name("productId")
        nullableStringAdapter.toJson(writer, value_.productId)
        writer.name("userProductId")
        nullableStringAdapter.toJson(writer, value_.userProductId)
        writer.endObject()
    }
}
