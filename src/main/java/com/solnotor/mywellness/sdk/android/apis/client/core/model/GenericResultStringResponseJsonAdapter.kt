/*
 * Reads and writes GenericResultStringResponse as a JSON object with the keys "message" and
 * "result". Both properties are nullable, so a missing or null key just leaves that property null,
 * and extra keys are skipped. toJson always writes both names, message first.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GenericResultStringResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenericResultStringResponse>() {
  /**
   * Index 0 maps to message and 1 to result in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "result")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  override fun fromJson(reader: JsonReader): GenericResultStringResponse {
    reader.beginObject()
    var message: String? = null
    var result: String? = null
    // If a key appears twice, the later value replaces the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = nullableStringAdapter.fromJson(reader)
        1 -> result = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GenericResultStringResponse(
        message = message,
        result = result
    )
  }

  override fun toJson(writer: JsonWriter, value_: GenericResultStringResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("result")
    nullableStringAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  /**
   * The capacity 49 is 21 + 27 + 1, the length of
   * "GeneratedJsonAdapter(GenericResultStringResponse)".
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("GenericResultStringResponse").append(')')
  }
}
