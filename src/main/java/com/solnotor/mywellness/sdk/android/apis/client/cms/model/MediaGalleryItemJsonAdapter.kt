/*
 * Converts MediaGalleryItem to and from a JSON object with the optional string keys contentType
 * and url, and ignores any other key. fromJson clears one bit of a mask for each key it reads.
 * When both keys are present it uses the plain constructor. Otherwise it passes the mask to
 * Kotlin's defaults constructor, which it finds by reflection once and caches.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaGalleryItemJsonAdapter(moshi: Moshi) : JsonAdapter<MediaGalleryItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contentType", "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "contentType")

  @Volatile
  private var constructorRef: Constructor<MediaGalleryItem>? = null

  override fun fromJson(reader: JsonReader): MediaGalleryItem {
    var contentType: String? = null
    var url: String? = null
    // Bit 1 stands for contentType and bit 2 for url. A key present with JSON null still clears
    // its bit, so the property stays null rather than taking its default.
    var _mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          contentType = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 1.inv()
        }
        1 -> {
          url = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: input with only url leaves 0xFFFFFFFD, which does not match, so contentType takes
    // its default.
    if (_mask == 0xfffffffc.toInt()) {
      return MediaGalleryItem(
        contentType = contentType,
        url = url
      )
    }
    // The mask goes in the Int slot and the marker argument is passed as null.
    val localConstructor: Constructor<MediaGalleryItem> = constructorRef ?:
        MediaGalleryItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it }
    return localConstructor.newInstance(
      contentType,
      url,
      _mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, MediaGalleryItem: MediaGalleryItem?) {
    if (MediaGalleryItem == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentType")
    nullableStringAdapter.toJson(writer, MediaGalleryItem.contentType)
    writer.name("url")
    nullableStringAdapter.toJson(writer, MediaGalleryItem.url)
    writer.endObject()
  }

  override fun toString(): String {
    // 38 is the exact length: 21 for the prefix, 16 for the name and 1 for the parenthesis.
    val result = StringBuilder(38)
    result.append("GeneratedJsonAdapter(").append("MediaGalleryItem").append(')')
    return result.toString()
  }
}
