/*
 * Reads and writes the Rating nested model as a JSON object of three optional properties. comment
 * and createdOn share one String adapter, and votes uses a map adapter with String keys and String
 * values. Unknown names are skipped, and missing names leave their property null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventResponseItem.Rating

public class SearchEventResponseItem_RatingJsonAdapter(moshi: Moshi) : JsonAdapter<Rating>() {
  /**
   * The indices 0 to 2 here must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("comment", "createdOn", "votes")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "comment")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "votes")

  /**
   * The capacity 52 is 21 for the prefix, 30 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("SearchEventResponseItem.Rating").append(')') }

  /**
   * A key that appears more than once keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): Rating {
    var comment: String? = null
    var createdOn: String? = null
    var votes: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> comment = nullableStringAdapter.fromJson(reader)
        1 -> createdOn = nullableStringAdapter.fromJson(reader)
        // Decodes the votes object into a map whose keys and values are both read as strings.
        2 -> votes = nullableMapOfStringStringAdapter.fromJson(reader)
      }
    }

    reader.endObject()
    return Rating(
        comment = comment,
        createdOn = createdOn,
        votes = votes
    )
  }

  /**
   * Null input throws; wrap with nullSafe() to allow it.
   */
  public override fun toJson(writer: JsonWriter, value_: Rating?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value_.comment)
    writer.name("createdOn")
    nullableStringAdapter.toJson(writer, value_.createdOn)
    writer.name("votes")
    nullableMapOfStringStringAdapter.toJson(writer, value_.votes)
    writer.endObject()
  }
}
