/*
 * Converts Activation to and from a JSON object holding one required string, orderId. Reading
 * skips unknown names and throws when orderId is null or absent. Writing emits only orderId and
 * refuses a null Activation.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivationJsonAdapter(moshi: Moshi) : JsonAdapter<Activation>() {

    private val options: JsonReader.Options = JsonReader.Options.of("orderId")

    /**
     * The result is typed non-null, so a JSON null read for orderId comes back as null and
     * triggers the unexpectedNull error below.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "orderId")

    override fun fromJson(reader: JsonReader): Activation? {
        reader.beginObject()
        var orderId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> orderId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orderId", "orderId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"orderId":"a","x":1} yields Activation(orderId = "a") after x is skipped,
        // while {} throws a missing-property error.
        return Activation(
                orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Activation?) {
        // Null is rejected here, so callers that need null output wrap this adapter with
        // nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Activation").append(')')
    }
}
