/*
 * Converts NewErrorResponse to and from a JSON object with field and errorMessage keys. Because
 * both constructor parameters have defaults, fromJson tracks which keys it has seen in a bit mask.
 * When both keys are present it calls the normal constructor. When one or both are missing it
 * calls the defaults-aware constructor and passes the mask, so the absent parameters take their
 * declared defaults.
 */
package com.solnotor.mywellness.sdk.android.apis.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GENERATED CODE
 */
internal class NewErrorResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("field", "errorMessage")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "field")

  /**
   * Caches the reflective constructor after the first time it is needed.
   */
  @Volatile
  private var constructorRef: Constructor<NewErrorResponse>? = null

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): NewErrorResponse {
    reader.beginObject()
    var field: String? = null
    var errorMessage: String? = null
    // Starts with all bits set. Bit 0 is cleared when field is read and bit 1 when errorMessage is
    // read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          field = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits were cleared. If only field was seen, the mask is 0xfffffffe, so
    // the else branch runs and errorMessage takes its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      NewErrorResponse(
          field = field,
          errorMessage = errorMessage
      )
    } else {
      val localConstructor: Constructor<NewErrorResponse> = this.constructorRef ?:
          NewErrorResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      // The trailing null fills the marker parameter of the defaults-aware constructor.
      localConstructor.newInstance(
          field,
          errorMessage,
          mask0,
          null
      )
    }
  }

  @Suppress("DEPRECATION")
  override fun toJson(writer: JsonWriter, value_: NewErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("field")
    nullableStringAdapter.toJson(writer, value_.field)
    writer.name("errorMessage")
    nullableStringAdapter.toJson(writer, value_.errorMessage)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("NewErrorResponse").append(')')
  }
}
