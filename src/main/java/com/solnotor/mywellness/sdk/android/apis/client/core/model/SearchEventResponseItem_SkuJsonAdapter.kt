/*
 * Reads and writes the Sku nested model as a JSON object with two optional string properties, id
 * and name. Both properties share one String adapter; unknown names are skipped and missing ones
 * stay null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventResponseItem.Sku

public class SearchEventResponseItem_SkuJsonAdapter(moshi: Moshi) : JsonAdapter<Sku>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  /**
   * Shared by id and name; the name passed is only the first of them.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * The capacity 49 is 21 for the prefix, 27 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SearchEventResponseItem.Sku").append(')') }

  /**
   * A key seen twice keeps the last value read.
   */
  public override fun fromJson(reader: JsonReader): Sku {
    var id: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
      }
    }

    reader.endObject()
    return Sku(
        id = id,
        name = name
    )
  }

  /**
   * Null input throws; wrap with nullSafe() to allow it.
   */
  public override fun toJson(writer: JsonWriter, value_: Sku?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
