/*
 * Reads and writes UnpausePurchaseResponse as a JSON object with one key, res, whose value goes
 * through a nullable String adapter from Moshi. The constructor declares no default, so reading
 * needs no mask or reflection: a missing res simply stays null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UnpausePurchaseResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UnpausePurchaseResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("res")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "res")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("UnpausePurchaseResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): UnpausePurchaseResponse {
        var res: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches against the prepared options. It returns -1 for an unknown name,
            // which must be skipped before its value so the reader stays aligned.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // If res appears more than once, the last value wins.
                0 -> res = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return UnpausePurchaseResponse(
            res = res
        )
    }

    override fun toJson(writer: JsonWriter, value_: UnpausePurchaseResponse?) {
        if (value_ === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("res")
        nullableStringAdapter.toJson(writer, value_.res)
        writer.endObject()
    }
}
