/*
 * Reads and writes the generic BaseResponse envelope as a JSON object with data, token and errors
 * keys. The element type of data comes in through types and is resolved once into a delegate
 * adapter, while token and errors use fixed String and List<Error> adapters. fromJson collects
 * values in any key order and then builds the response with the primary constructor, so keys
 * missing from the input stay null.
 */
package com.solnotor.mywellness.sdk.android.apis.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnotor.mywellness.sdk.android.apis.model.other.Error
import java.lang.reflect.Type

/**
 * GENERATED CODE
 */
internal class BaseResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<BaseResponse<T>>() {
  /**
   * Exactly one type argument, the one for T, is accepted; a BaseResponse<Foo> lookup passes
   * [Foo], and any other count fails here before delegates are created.
   */
  init { require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"} }

  /**
   * The index of each name here must match the when branches in fromJson: 0 data, 1 token, 2
   * errors.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "token", "errors")

  private val nullableTNullableAnyAdapter: JsonAdapter<T> = run {
      moshi.adapter(types[0], emptySet(), "data")
    }

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "token")

  private val nullableListOfErrorAdapter: JsonAdapter<List<Error>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Error::class.java), emptySet(),
      "errors")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): BaseResponse<T> {
    reader.beginObject()
    var data: T? = null
    var token: String? = null
    var errors: List<Error>? = null
    while (reader.hasNext()) {
      // A repeated key overwrites the value read earlier, and unmatched names return -1 and are
      // skipped.
      when (reader.selectName(options)) {
        0 -> data = nullableTNullableAnyAdapter.fromJson(reader)
        1 -> token = nullableStringAdapter.fromJson(reader)
        2 -> errors = nullableListOfErrorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BaseResponse<T>(
        data = data,
        token = token,
        errors = errors
    )
  }

  @Suppress("DEPRECATION")
  override fun toJson(writer: JsonWriter, value_: BaseResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three names are always written, in a fixed order.
    writer.beginObject()
    writer.name("data")
    nullableTNullableAnyAdapter.toJson(writer, value_.data)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("errors")
    nullableListOfErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("BaseResponse").append(')')
  }
}
