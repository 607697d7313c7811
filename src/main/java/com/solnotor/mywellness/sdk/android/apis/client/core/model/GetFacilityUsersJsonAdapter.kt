/*
 * Converts GetFacilityUsers to and from a JSON object holding "mobilePhoneNumber". The key is
 * required and must not be null. fromJson throws as soon as it reads a null value, and throws
 * after the closing brace if the key never appeared. Other keys are skipped.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetFacilityUsersJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetFacilityUsers>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mobilePhoneNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mobilePhoneNumber")

  override fun fromJson(reader: JsonReader): GetFacilityUsers {
    reader.beginObject()
    var mobilePhoneNumber: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // selectName returns 0 only for "mobilePhoneNumber", the table's only entry.
        0 -> mobilePhoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "mobilePhoneNumber", "mobilePhoneNumber", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null slot here means the key was absent. For example, input {"x":1} fails with a
    // missing-property error.
    return GetFacilityUsers(
        mobilePhoneNumber = mobilePhoneNumber ?: throw Util.missingProperty("mobilePhoneNumber",
            "mobilePhoneNumber", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetFacilityUsers?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mobilePhoneNumber")
    stringAdapter.toJson(writer, value_.mobilePhoneNumber)
    writer.endObject()
  }

  /**
   * The capacity 38 is 21 + 16 + 1 characters, the length of
   * "GeneratedJsonAdapter(GetFacilityUsers)".
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("GetFacilityUsers").append(')')
  }
}
