/*
 * Converts Details to and from JSON with Moshi. Its two string fields go through one shared String
 * adapter and partitionDate goes through an Int adapter. fromJson leaves missing keys null, skips
 * unknown ones and keeps the last value of a repeated key. toJson always writes the three names in
 * declaration order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DetailsJsonAdapter(moshi: Moshi) : JsonAdapter<Details>() {
  /**
   * The capacity of 29 is 21 for the prefix, 7 for "Details" and 1 for ")".
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Details").append(')')
  }

  private val options: JsonReader.Options =
      JsonReader.Options.of("activityDate", "calendarEventId", "partitionDate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "activityDate")

  /**
   * javaObjectType asks for java.lang.Integer rather than the primitive int, so JSON null decodes
   * to null; a value that is not a whole number within Int range makes the read fail.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "partitionDate")

  public override fun fromJson(reader: JsonReader): Details {
    var activityDate: String? = null
    var calendarEventId: String? = null
    var partitionDate: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> activityDate = nullableStringAdapter.fromJson(reader)
        1 -> calendarEventId = nullableStringAdapter.fromJson(reader)
        2 -> partitionDate = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Details(
        activityDate = activityDate,
        calendarEventId = calendarEventId,
        partitionDate = partitionDate
    )
  }

  public override fun toJson(writer: JsonWriter, value: Details?) {
    // Refuses null input; wrap with nullSafe() to write JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("activityDate")
    nullableStringAdapter.toJson(writer, value.activityDate)
    writer.name("calendarEventId")
    nullableStringAdapter.toJson(writer, value.calendarEventId)
    writer.name("partitionDate")
    nullableIntAdapter.toJson(writer, value.partitionDate)
    writer.endObject()
  }
}
