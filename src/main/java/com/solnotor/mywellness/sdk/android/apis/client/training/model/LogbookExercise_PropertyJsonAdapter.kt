/*
 * Converts LogbookExercise.Property to and from a JSON object with a name, a numeric value and two
 * unit strings. LogbookExerciseJsonAdapter reaches it through Moshi for each element of a
 * properties list. Reading matches keys by index against options and skips unknown keys, while
 * writing emits all four names in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LogbookExercise_PropertyJsonAdapter(moshi: Moshi) : JsonAdapter<LogbookExercise.Property>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value", "unitOfMeasure",
      "unitOfMeasureShortString")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "name")

  /**
   * value is read through the boxed Double adapter, so an integer such as 5 in the JSON arrives as
   * 5.0, and a JSON null gives null instead of an error.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, setOf(), "value")

  override fun fromJson(reader: JsonReader): LogbookExercise.Property {
    var name: String? = null
    var value: Double? = null
    var unitOfMeasure: String? = null
    var unitOfMeasureShortString: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> value = nullableDoubleAdapter.fromJson(reader)
        2 -> unitOfMeasure = nullableStringAdapter.fromJson(reader)
        3 -> unitOfMeasureShortString = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Fields that did not appear stay null, so an empty object {} produces a Property whose four
    // fields are all null.
    reader.endObject()
    return LogbookExercise.Property(name, value, unitOfMeasure, unitOfMeasureShortString)
  }

  override fun toJson(writer: JsonWriter, value_: LogbookExercise.Property?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("value")
    nullableDoubleAdapter.toJson(writer, value_.value)
    writer.name("unitOfMeasure")
    nullableStringAdapter.toJson(writer, value_.unitOfMeasure)
    writer.name("unitOfMeasureShortString")
    nullableStringAdapter.toJson(writer, value_.unitOfMeasureShortString)
    writer.endObject()
  }

  /**
   * The capacity of 46 is the exact length: 21 for the prefix, 24 for LogbookExercise.Property and
   * 1 for the parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("LogbookExercise.Property").append(')')
  }
}
