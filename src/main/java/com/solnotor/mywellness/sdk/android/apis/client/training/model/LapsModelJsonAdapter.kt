/*
 * Converts LapsModel to and from a JSON object with five optional integer fields: n, totalTime,
 * totalDistance, lapDistance and lapTime. fromJson checks each key against the options table,
 * decodes the known keys through one shared Int adapter and skips the rest. toJson writes all five
 * names in a fixed order through that same adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LapsModelJsonAdapter(moshi: Moshi) : JsonAdapter<LapsModel>() {
  /**
   * The position of each name in this table is the index that selectName returns, so the when
   * branches in fromJson must follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("n", "totalTime",
      "totalDistance", "lapDistance", "lapTime")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(), "n")

  override fun fromJson(reader: JsonReader): LapsModel {
    var n: Int? = null
    var totalTime: Int? = null
    var totalDistance: Int? = null
    var lapDistance: Int? = null
    var lapTime: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key missing from the input leaves its variable null, and a repeated key keeps the last
      // value read.
      when (reader.selectName(options)) {
        0 -> n = nullableIntAdapter.fromJson(reader)
        1 -> totalTime = nullableIntAdapter.fromJson(reader)
        2 -> totalDistance = nullableIntAdapter.fromJson(reader)
        3 -> lapDistance = nullableIntAdapter.fromJson(reader)
        4 -> lapTime = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LapsModel(n, totalTime, totalDistance, lapDistance, lapTime)
  }

  override fun toJson(writer: JsonWriter, value_: LapsModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("n")
    nullableIntAdapter.toJson(writer, value_.n)
    writer.name("totalTime")
    nullableIntAdapter.toJson(writer, value_.totalTime)
    writer.name("totalDistance")
    nullableIntAdapter.toJson(writer, value_.totalDistance)
    writer.name("lapDistance")
    nullableIntAdapter.toJson(writer, value_.lapDistance)
    writer.name("lapTime")
    nullableIntAdapter.toJson(writer, value_.lapTime)
    writer.endObject()
  }

  /**
   * The capacity of 31 is the exact length of the result: 21 characters for the prefix, 9 for
   * LapsModel and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("LapsModel").append(')')
  }
}
