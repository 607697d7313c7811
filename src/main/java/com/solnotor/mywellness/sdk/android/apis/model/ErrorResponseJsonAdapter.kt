/*
 * Converts ErrorResponse to and from a JSON object with statusCode, error, message and errorType
 * keys. Two delegate adapters are created once: a boxed Int adapter for statusCode, and a single
 * String adapter shared by all three text fields even though it is requested under the name error.
 * fromJson accepts keys in any order, skips unknown ones and leaves absent fields null, while
 * toJson always writes all four names.
 */
package com.solnotor.mywellness.sdk.android.apis.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GENERATED CODE
 */
internal class ErrorResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "error", "message",
      "errorType")

  /**
   * javaObjectType asks for the boxed Integer, so statusCode can hold null instead of a primitive
   * default.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "statusCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "error")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): ErrorResponse {
    reader.beginObject()
    var statusCode: Int? = null
    var error: String? = null
    var message: String? = null
    var errorType: String? = null
    while (reader.hasNext()) {
      // Indices follow the options order: 0 statusCode, 1 error, 2 message, 3 errorType. A
      // repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> statusCode = nullableIntAdapter.fromJson(reader)
        1 -> error = nullableStringAdapter.fromJson(reader)
        2 -> message = nullableStringAdapter.fromJson(reader)
        3 -> errorType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ErrorResponse(
        statusCode = statusCode,
        error = error,
        message = message,
        errorType = errorType
    )
  }

  @Suppress("DEPRECATION")
  override fun toJson(writer: JsonWriter, value_: ErrorResponse?) {
    // The response itself must be non-null, though any of its fields may be null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statusCode")
    nullableIntAdapter.toJson(writer, value_.statusCode)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("errorType")
    nullableStringAdapter.toJson(writer, value_.errorType)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ErrorResponse").append(')')
  }
}
