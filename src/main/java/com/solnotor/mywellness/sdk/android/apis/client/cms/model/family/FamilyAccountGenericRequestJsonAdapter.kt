/*
 * Converts FamilyAccountGenericRequest to and from a JSON object with one required string field,
 * userId. Reading walks the object's names and fills a local userId. It throws if that value is
 * JSON null or if the field never appears. Writing emits just that one field. A null request is
 * rejected rather than written, so nullable values must go through a nullSafe() wrapper.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.family

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FamilyAccountGenericRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<FamilyAccountGenericRequest>() {

    /**
     * selectName returns 0 when the name matches userId and -1 when it matches no entry here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "userId")

    override fun fromJson(reader: JsonReader): FamilyAccountGenericRequest? {
        reader.beginObject()
        var userId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> userId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "userId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing userId throws here, so input such as {} fails instead of building a request.
        return FamilyAccountGenericRequest(
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FamilyAccountGenericRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("FamilyAccountGenericRequest").append(')')
    }
}
