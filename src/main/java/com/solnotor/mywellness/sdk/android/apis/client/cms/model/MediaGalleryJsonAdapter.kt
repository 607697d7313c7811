/*
 * Converts MediaGallery to and from a JSON object with the single key items. The list uses a
 * nullable adapter for a list of MediaGalleryItem, so an explicit null is accepted. When items is
 * missing, fromJson builds the object through the cached defaults constructor with bit 1 still
 * set.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaGalleryJsonAdapter(moshi: Moshi) : JsonAdapter<MediaGallery>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val nullableListOfMediaGalleryItemAdapter: JsonAdapter<List<MediaGalleryItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MediaGalleryItem::class.java),
      emptySet(), "items")

  @Volatile
  private var constructorRef: Constructor<MediaGallery>? = null

  override fun fromJson(reader: JsonReader): MediaGallery {
    var items: List<MediaGalleryItem>? = null
    var _mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          items = nullableListOfMediaGalleryItemAdapter.fromJson(reader)
          // This clears bit 1 even when the value read is null, so an explicit JSON null bypasses
          // the default.
          _mask = _mask and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Since the default for items is null, both paths build equal objects today; the difference
    // matters only if that default changes.
    if (_mask == 0xfffffffe.toInt()) {
      return MediaGallery(
        items = items
      )
    }
    val localConstructor: Constructor<MediaGallery> = constructorRef ?:
        MediaGallery::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(
      items,
      _mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, MediaGallery: MediaGallery?) {
    if (MediaGallery == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    nullableListOfMediaGalleryItemAdapter.toJson(writer, MediaGallery.items)
    writer.endObject()
  }

  override fun toString(): String {
    // 34 is the exact length: 21 for the prefix, 12 for the name and 1 for the parenthesis.
    val result = StringBuilder(34)
    result.append("GeneratedJsonAdapter(").append("MediaGallery").append(')')
    return result.toString()
  }
}
