/*
 * Converts ImageItem to and from a JSON object through Moshi, using the keys format, baseUrl,
 * fullUrl and resolutions. fromJson records in a bit mask which keys it read. It then calls the
 * plain constructor when all four keys were read. Otherwise it calls Kotlin's synthetic defaults
 * constructor, which it finds by reflection once and caches in constructorRef. One nullable String
 * adapter serves all three string keys.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageItemJsonAdapter(moshi: Moshi) : JsonAdapter<ImageItem>() {
  /**
   * selectName returns the index of the matched name in this list, so fromJson's branches 0 to 3
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("format", "baseUrl", "fullUrl",
      "resolutions")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "format")

  private val listOfResolutionItemAdapter: JsonAdapter<List<ResolutionItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ResolutionItem::class.java),
      emptySet(), "resolutions")

  @Volatile
  private var constructorRef: Constructor<ImageItem>? = null

  override fun fromJson(reader: JsonReader): ImageItem {
    var format: String? = null
    var baseUrl: String? = null
    var fullUrl: String? = null
    var resolutions: List<ResolutionItem>? = null
    // Every bit starts set, and each key read clears its own bit (format 1, baseUrl 2, fullUrl 4,
    // resolutions 8), so a bit still set marks a property left to its default.
    var _mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          format = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 1.inv()
        }
        1 -> {
          baseUrl = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 2.inv()
        }
        2 -> {
          fullUrl = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 4.inv()
        }
        3 -> {
          // An explicit JSON null here throws, while a missing key only leaves bit 8 set.
          resolutions = listOfResolutionItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "resolutions", "resolutions", reader)
          _mask = _mask and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: input with only format and resolutions leaves 0xFFFFFFF6, so it falls through and
    // baseUrl and fullUrl take their defaults.
    if (_mask == 0xfffffff0.toInt()) {
      return ImageItem(
        format = format,
        baseUrl = baseUrl,
        fullUrl = fullUrl,
        resolutions = resolutions as List<ResolutionItem>
      )
    }
    val localConstructor: Constructor<ImageItem> = constructorRef ?:
        ImageItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it }
    return localConstructor.newInstance(
      format,
      baseUrl,
      fullUrl,
      resolutions,
      _mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, ImageItem: ImageItem?) {
    if (ImageItem == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("format")
    nullableStringAdapter.toJson(writer, ImageItem.format)
    writer.name("baseUrl")
    nullableStringAdapter.toJson(writer, ImageItem.baseUrl)
    writer.name("fullUrl")
    nullableStringAdapter.toJson(writer, ImageItem.fullUrl)
    writer.name("resolutions")
    listOfResolutionItemAdapter.toJson(writer, ImageItem.resolutions)
    writer.endObject()
  }

  override fun toString(): String {
    // 31 is the exact length: 21 for the prefix, 9 for the name and 1 for the parenthesis.
    val result = StringBuilder(31)
    result.append("GeneratedJsonAdapter(").append("ImageItem").append(')')
    return result.toString()
  }
}
