/*
 * Converts StaffsOutput objects to and from JSON with Moshi. It uses an Int adapter for totalCount
 * and a list adapter that hands each element to the StaffItem adapter. fromJson records in a bit
 * mask which of the two keys appeared, then calls either the primary constructor or the cached
 * reflective defaults constructor. toJson writes both keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class StaffsOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StaffsOutput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("totalCount", "items")

  /**
   * javaObjectType asks for the boxed Integer, so a JSON null totalCount reads as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "totalCount")

  private val nullableListOfStaffItemAdapter: JsonAdapter<List<StaffItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StaffItem::class.java), emptySet(),
      "items")

  @Volatile
  private var constructorRef: Constructor<StaffsOutput>? = null

  override fun fromJson(reader: JsonReader): StaffsOutput {
    var totalCount: Int? = null
    var items: List<StaffItem>? = null
    // Each bit still set marks a parameter that was absent and takes its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          totalCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          items = nullableListOfStaffItemAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 and 1 from -1 leaves ...11111100, which is -4. For example, a body with only
    // "items" ends as -1 with bit 1 cleared, which is -3, and goes to the reflective path, where
    // totalCount takes its declared default of null.
    if (mask0 == -4) {
      // All parameters were read, so the primary constructor is called directly.
      return StaffsOutput(
          totalCount = totalCount,
          items = items)
    }
    // Some parameters are missing: the synthetic defaults constructor fills them in.
    val localConstructor: Constructor<StaffsOutput> = this.constructorRef
        ?: StaffsOutput::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // mask0 tells the synthetic constructor which parameters take their defaults, and null fills
    // the marker slot that only distinguishes its signature.
    return localConstructor.newInstance(
        totalCount,
        items,
        mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value_: StaffsOutput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totalCount")
    nullableIntAdapter.toJson(writer, value_.totalCount)
    writer.name("items")
    nullableListOfStaffItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(StaffsOutput)"
}
