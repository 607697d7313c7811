/*
 * Reads and writes ValidatePasswordBody as a one-key JSON object through a single non-null String
 * adapter. Because password has no default, reading builds the object directly and fails when the
 * value is null or absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet
import com.squareup.moshi.internal.Util

public class ValidatePasswordBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ValidatePasswordBody>() {
  /**
   * Index 0 is the only name branch; every other key yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "password")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ValidatePasswordBody").append(')')
  }

  /**
   * An explicit JSON null fails at once through Util.unexpectedNull; a missing key fails only after endObject
   * through Util.missingProperty. With duplicate keys the last value wins.
   */
  public override fun fromJson(reader: JsonReader): ValidatePasswordBody {
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> password = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("password", "password", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key check runs after endObject, so unknown keys that come after the password are
    // still consumed first.
    return ValidatePasswordBody(
        password = password ?: throw Util.missingProperty("password", "password", reader)
    )
  }

  /**
   * A null value_ throws rather than producing JSON null; the message names nullSafe() as the way
   * to allow null.
   */
  public override fun toJson(writer: JsonWriter, value_: ValidatePasswordBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("password")
    // The password is non-null by type, so the written object always contains a password string.
    stringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }
}
