/*
 * Converts Paragraph to and from a JSON object with six optional keys. Five of the keys are
 * strings and share one adapter, and mediaGallery is nested through the MediaGallery adapter.
 * fromJson clears a mask bit for each key it reads and skips any key it does not recognize. It
 * then uses the plain constructor when all six keys were read, or the cached reflective defaults
 * constructor with the mask otherwise. toJson writes all six names in the same fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParagraphJsonAdapter(moshi: Moshi) : JsonAdapter<Paragraph>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "description", "mediaGallery", "entityLink", "entityType",
      "link")

  /**
   * The name argument labels only this lookup; the same adapter reads and writes title,
   * description, entityLink, entityType and link.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableMediaGalleryAdapter: JsonAdapter<MediaGallery?> =
      moshi.adapter(MediaGallery::class.java, emptySet(), "mediaGallery")

  @Volatile
  private var constructorRef: Constructor<Paragraph>? = null

  override fun fromJson(reader: JsonReader): Paragraph {
    var title: String? = null
    var description: String? = null
    var mediaGallery: MediaGallery? = null
    var entityLink: String? = null
    var entityType: String? = null
    var link: String? = null
    // The bits are title 1, description 2, mediaGallery 4, entityLink 8, entityType 16 and link
    // 32.
    var _mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 1.inv()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 2.inv()
        }
        2 -> {
          mediaGallery = nullableMediaGalleryAdapter.fromJson(reader)
          _mask = _mask and 4.inv()
        }
        3 -> {
          entityLink = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 8.inv()
        }
        4 -> {
          entityType = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 16.inv()
        }
        5 -> {
          link = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 32.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 means all six low bits are clear. Example: input with only title and link leaves
    // 0xFFFFFFDE, so description, mediaGallery, entityLink and entityType take their defaults.
    if (_mask == 0xffffffc0.toInt()) {
      return Paragraph(
        title = title,
        description = description,
        mediaGallery = mediaGallery,
        entityLink = entityLink,
        entityType = entityType,
        link = link
      )
    }
    // The parameter types must match Paragraph's properties in declaration order, followed by the
    // Int mask and the marker; reordering the properties would break this lookup.
    val localConstructor: Constructor<Paragraph> = constructorRef ?:
        Paragraph::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        MediaGallery::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(
      title,
      description,
      mediaGallery,
      entityLink,
      entityType,
      link,
      _mask,
      null
    )
  }

  /**
   * A null Paragraph throws. Null properties are still handed to their adapters, so whether they
   * appear as JSON null depends on the writer's null handling.
   */
  override fun toJson(writer: JsonWriter, paragraph: Paragraph?) {
    if (paragraph == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, paragraph.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, paragraph.description)
    writer.name("mediaGallery")
    nullableMediaGalleryAdapter.toJson(writer, paragraph.mediaGallery)
    writer.name("entityLink")
    nullableStringAdapter.toJson(writer, paragraph.entityLink)
    writer.name("entityType")
    nullableStringAdapter.toJson(writer, paragraph.entityType)
    writer.name("link")
    nullableStringAdapter.toJson(writer, paragraph.link)
    writer.endObject()
  }

  override fun toString(): String {
    // 31 is the exact length: 21 for the prefix, 9 for the name and 1 for the parenthesis.
    val result = StringBuilder(31)
    result.append("GeneratedJsonAdapter(").append("Paragraph").append(')')
    return result.toString()
  }
}
