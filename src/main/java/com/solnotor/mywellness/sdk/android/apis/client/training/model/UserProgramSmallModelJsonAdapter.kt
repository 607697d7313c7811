/*
 * Converts a UserProgramSmallModel to and from a JSON object whose only key is
 * "userTrainingProgramDetails", delegating the nested object to an adapter resolved from Moshi.
 * Reading skips unknown names and fails if that key is absent or null, since the wrapper's
 * constructor takes a non-null value. Writing emits that single key.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserProgramSmallModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserProgramSmallModel>() {

  /**
   * selectName returns 0 for "userTrainingProgramDetails" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userTrainingProgramDetails")

  /**
   * Resolved once at construction; the last argument only labels error messages.
   */
  private val userTrainingProgramDetailsAdapter:
      JsonAdapter<UserProgramSmallModel.UserTrainingProgramDetails> =
      moshi.adapter(UserProgramSmallModel.UserTrainingProgramDetails::class.java, emptySet(),
          "userTrainingProgramDetails")

  override fun fromJson(reader: JsonReader): UserProgramSmallModel {
    var userTrainingProgramDetails: UserProgramSmallModel.UserTrainingProgramDetails? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null fails immediately; a repeated key keeps the last value.
          userTrainingProgramDetails = userTrainingProgramDetailsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("userTrainingProgramDetails", "userTrainingProgramDetails", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes an unknown name and its whole value, nested objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A null here means the key never appeared, e.g. input {}, and is reported as a missing
    // property.
    return UserProgramSmallModel(
        userTrainingProgramDetails = userTrainingProgramDetails ?: throw
            Util.missingProperty("userTrainingProgramDetails", "userTrainingProgramDetails", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: UserProgramSmallModel?) {
    // Null values are refused; nullSafe() is needed for null output.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userTrainingProgramDetails")
    userTrainingProgramDetailsAdapter.toJson(writer, value_.userTrainingProgramDetails)
    writer.endObject()
  }

  /**
   * Capacity 43 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 21 for the
   * model name, 1 for ")".
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("UserProgramSmallModel").append(')')
  }
}
