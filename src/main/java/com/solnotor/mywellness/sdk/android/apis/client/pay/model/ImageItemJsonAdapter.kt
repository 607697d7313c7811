/*
 * Converts ImageItem to and from a JSON object with Moshi, reading the keys baseUrl, format and
 * resolutions and writing them back in that order. Strings and the Resolution list are handled by
 * adapters taken from the Moshi instance at construction, so nested Resolution objects follow
 * whatever adapter that instance has for them. Any key missing from the input leaves its property
 * null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.collections.emptySet

class ImageItemJsonAdapter(moshi: Moshi) : JsonAdapter<ImageItem>() {
  /**
   * The position of each name is the index that selectName returns, so this order must match the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("baseUrl",
      "format",
      "resolutions")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "baseUrl")

  private val nullableListOfResolutionAdapter: JsonAdapter<List<Resolution>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Resolution::class.java),
      emptySet(), "resolutions")

  override fun fromJson(reader: JsonReader): ImageItem? {
    reader.beginObject()
    var baseUrl: String? = null
    var format: String? = null
    var resolutions: List<Resolution>? = null
    // A key that appears twice is read twice, so the later value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> baseUrl = nullableStringAdapter.fromJson(reader)
        1 -> format = nullableStringAdapter.fromJson(reader)
        2 -> resolutions = nullableListOfResolutionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including a nested object or array, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ImageItem(
        baseUrl = baseUrl,
        format = format,
        resolutions = resolutions
    )
  }

  override fun toJson(writer: JsonWriter, value: ImageItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("baseUrl")
    nullableStringAdapter.toJson(writer, value.baseUrl)
    writer.name("format")
    nullableStringAdapter.toJson(writer, value.format)
    writer.name("resolutions")
    nullableListOfResolutionAdapter.toJson(writer, value.resolutions)
    writer.endObject()
  }

  /**
   * The capacity 31 is the exact length of the result: 21 for the prefix, 9 for ImageItem and 1
   * for the closing paren.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ImageItem").append(')')
  }
}
