/*
 * Converts a UserProgramAnalyticsModel to and from a JSON object with Moshi, where the only key
 * read or written is "exercise" and its value is handed to an Exercise adapter resolved from the
 * Moshi instance. Reading walks the object's names, skips unknown ones, and requires "exercise" to
 * be present and non-null. Writing emits that one key inside a new object.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserProgramAnalyticsModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserProgramAnalyticsModel>() {

  /**
   * selectName against this table returns 0 for "exercise" and -1 for any other name, which the
   * when in fromJson branches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("exercise")

  /**
   * Resolved once at construction and reused; the "exercise" argument only labels Moshi's error
   * messages.
   */
  private val exerciseAdapter: JsonAdapter<UserProgramAnalyticsModel.Exercise> =
      moshi.adapter(UserProgramAnalyticsModel.Exercise::class.java, emptySet(), "exercise")

  override fun fromJson(reader: JsonReader): UserProgramAnalyticsModel {
    // Stays null until the key is seen, so after the loop null means the key was absent.
    var exercise: UserProgramAnalyticsModel.Exercise? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here at once; a repeated "exercise" key overwrites the
          // earlier value.
          exercise = exerciseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "exercise", "exercise", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value must both be consumed so the reader stays aligned on the next
          // name, e.g. {"x":[1,2],"exercise":{...}}.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Reached with null for input such as {} or {"other":1}, which then fails as a missing
    // property rather than building a model.
    return UserProgramAnalyticsModel(
        exercise = exercise ?: throw Util.missingProperty("exercise", "exercise", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: UserProgramAnalyticsModel?) {
    // Null values are refused here; callers wanting null output wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("exercise")
    exerciseAdapter.toJson(writer, value_.exercise)
    writer.endObject()
  }

  /**
   * Capacity 47 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 25 for the
   * model name, 1 for ")".
   */
  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("UserProgramAnalyticsModel").append(')')
  }
}
