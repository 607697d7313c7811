/*
 * Converts LogbookExercise to and from a JSON object with eight optional fields. The constructor
 * looks up four adapters from the given Moshi once: String, Date, boxed Int and
 * List<LogbookExercise.Property>. Moshi builds the list adapter so that it decodes each element
 * through LogbookExercise_PropertyJsonAdapter. fromJson fills one local per field and calls the
 * data class constructor only after the object closes, while toJson writes the fields in
 * declaration order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date

class LogbookExerciseJsonAdapter(moshi: Moshi) : JsonAdapter<LogbookExercise>() {
  /**
   * selectName returns a key's index in this table, so each when branch below depends on this
   * order: physicalActivityId is 0 and analyticsId is 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("physicalActivityId", "doneOn",
      "pictureUrl", "name", "position", "idCr", "properties", "analyticsId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "physicalActivityId")

  /**
   * Moshi has no built-in adapter for java.util.Date, so the Moshi instance passed in must have
   * one registered, or this lookup throws while the adapter is being constructed.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, setOf(), "doneOn")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(), "position")

  /**
   * Types.newParameterizedType keeps List's element type, so each array element is decoded as a
   * Property.
   */
  private val nullableListOfPropertyAdapter: JsonAdapter<List<LogbookExercise.Property>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LogbookExercise.Property::class.java), setOf(), "properties")

  override fun fromJson(reader: JsonReader): LogbookExercise {
    var physicalActivityId: String? = null
    var doneOn: Date? = null
    var pictureUrl: String? = null
    var name: String? = null
    var position: Int? = null
    var idCr: Int? = null
    var properties: List<LogbookExercise.Property>? = null
    var analyticsId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> physicalActivityId = nullableStringAdapter.fromJson(reader)
        1 -> doneOn = nullableDateAdapter.fromJson(reader)
        2 -> pictureUrl = nullableStringAdapter.fromJson(reader)
        3 -> name = nullableStringAdapter.fromJson(reader)
        4 -> position = nullableIntAdapter.fromJson(reader)
        5 -> idCr = nullableIntAdapter.fromJson(reader)
        6 -> properties = nullableListOfPropertyAdapter.fromJson(reader)
        7 -> analyticsId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LogbookExercise(physicalActivityId, doneOn, pictureUrl, name, position, idCr,
        properties, analyticsId)
  }

  override fun toJson(writer: JsonWriter, value_: LogbookExercise?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("physicalActivityId")
    nullableStringAdapter.toJson(writer, value_.physicalActivityId)
    writer.name("doneOn")
    nullableDateAdapter.toJson(writer, value_.doneOn)
    writer.name("pictureUrl")
    nullableStringAdapter.toJson(writer, value_.pictureUrl)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value_.position)
    writer.name("idCr")
    nullableIntAdapter.toJson(writer, value_.idCr)
    writer.name("properties")
    nullableListOfPropertyAdapter.toJson(writer, value_.properties)
    writer.name("analyticsId")
    nullableStringAdapter.toJson(writer, value_.analyticsId)
    writer.endObject()
  }

  /**
   * The capacity of 37 is the exact length: 21 for the prefix, 15 for LogbookExercise and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("LogbookExercise").append(')')
  }
}
