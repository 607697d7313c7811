/*
 * Reads and writes Abstract as a JSON object with the keys image, images, description and video.
 * The string properties share one nullable adapter, and images uses an adapter for
 * List<ImageItem>. fromJson records in a bit mask which keys arrived and, unless all four did,
 * builds the object through Kotlin's default-argument constructor, which is found once by
 * reflection and cached. toJson writes all four keys in option order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

public class AbstractJsonAdapter(moshi: Moshi) : JsonAdapter<Abstract>() {
  private val options: JsonReader.Options = JsonReader.Options.of("image", "images",
      "description", "video")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "image")

  /**
   * Types.newParameterizedType keeps the ImageItem element type, so Moshi uses ImageItem's adapter
   * for each list entry.
   */
  private val nullableListOfImageItemAdapter: JsonAdapter<List<ImageItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageItem::class.java), emptySet(), "images")

  @Volatile
  private var constructorRef: Constructor<Abstract>? = null

  public override fun fromJson(reader: JsonReader): Abstract {
    var image: String? = null
    var images: List<ImageItem>? = null
    var description: String? = null
    var video: String? = null
    // Bit n stays set while the key at option index n is missing; every default here is null, so a
    // missing key and an explicit null give the same result.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0001.inv()
        }
        1 -> {
          images = nullableListOfImageItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0002.inv()
        }
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0004.inv()
        }
        3 -> {
          video = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0008.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // -16 means the low four bits were cleared, so all keys were read. Example: JSON with only
    // description clears bit 2, which gives mask0 = -5 and takes the reflective path.
    if (mask0 == -16) {
      return Abstract(
        image = image,
        images = images,
        description = description,
        video = video
      )
    }
    val localConstructor: Constructor<Abstract>? = this.constructorRef
    // The parameter types follow the four properties in declaration order, then the int mask and
    // the marker; List is raw because generics are erased at runtime.
    val constructorRef =
        localConstructor
            ?: Abstract::class.java.getDeclaredConstructor(String::class.java,
                List::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
    return constructorRef.newInstance(
        image,
        images,
        description,
        video,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Abstract?) {
    // A null Abstract is rejected here; callers who need JSON null should use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("images")
    nullableListOfImageItemAdapter.toJson(writer, value_.images)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("video")
    nullableStringAdapter.toJson(writer, value_.video)
    writer.endObject()
  }

  /**
   * 30 = 21 for GeneratedJsonAdapter( + 8 for Abstract + 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Abstract").append(')')
  }
}
