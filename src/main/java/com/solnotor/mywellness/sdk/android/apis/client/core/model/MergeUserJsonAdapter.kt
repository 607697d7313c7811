/*
 * Converts MergeUser to and from a JSON object with a "facilityUserId" string and a "mergeMe"
 * boolean, both required. fromJson keeps each value in a nullable slot so it can tell an absent
 * key from a present one. An explicit null fails at once, a missing key fails after the object
 * ends, and unknown keys are skipped. toJson always writes both keys, id first.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MergeUserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MergeUser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("facilityUserId", "mergeMe")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "facilityUserId")

  /**
   * Reads the flag. A null it returns is rejected in fromJson as unexpected.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "mergeMe")

  override fun fromJson(reader: JsonReader): MergeUser {
    reader.beginObject()
    var facilityUserId: String? = null
    // The slot is nullable instead of defaulting to false, so an absent "mergeMe" is an error
    // rather than silently meaning false.
    var mergeMe: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> facilityUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "facilityUserId", "facilityUserId", reader)
        1 -> mergeMe = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mergeMe",
            "mergeMe", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"facilityUserId":"a"} reaches this point with mergeMe still null and throws
    // for "mergeMe".
    return MergeUser(
        facilityUserId = facilityUserId ?: throw Util.missingProperty("facilityUserId",
            "facilityUserId", reader),
        mergeMe = mergeMe ?: throw Util.missingProperty("mergeMe", "mergeMe", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MergeUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("facilityUserId")
    stringAdapter.toJson(writer, value_.facilityUserId)
    writer.name("mergeMe")
    booleanAdapter.toJson(writer, value_.mergeMe)
    writer.endObject()
  }

  /**
   * The capacity 31 is 21 + 9 + 1 characters, the length of "GeneratedJsonAdapter(MergeUser)".
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("MergeUser").append(')')
  }
}
