/*
 * Converts between JSON objects and Resolution values with two nullable string properties,
 * resolution and fullUrl. fromJson clears one mask bit per key it finds; when both keys appear it
 * uses the primary constructor, otherwise it uses the defaults constructor so missing ones take
 * declared defaults. toJson writes both keys every time, including nulls passed to the string
 * adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.model.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EquipmentCategories_Data_Equipment_Image_ResolutionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EquipmentCategories.Data.Equipment.Image.Resolution>() {
  /**
   * Index 0 maps to resolution and index 1 to fullUrl in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("resolution", "fullUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "resolution")

  @Volatile
  private var constructorRef: Constructor<EquipmentCategories.Data.Equipment.Image.Resolution>? =
      null

  override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(").append("EquipmentCategories.Data.Equipment.Image.Resolution")
      append(')')
  }

  override fun fromJson(reader: JsonReader): EquipmentCategories.Data.Equipment.Image.Resolution {
    var resolution: String? = null
    var fullUrl: String? = null
    // Bit 1 tracks resolution and bit 2 tracks fullUrl; a bit still set after the loop means that
    // key was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          resolution = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          fullUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both low bits were cleared; for example, JSON with only fullUrl leaves mask
    // 0xfffffffe, which sends the read to the reflective branch.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      EquipmentCategories.Data.Equipment.Image.Resolution(
          resolution,
          fullUrl
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<EquipmentCategories.Data.Equipment.Image.Resolution> =
          this.constructorRef ?: EquipmentCategories.Data.Equipment.Image.Resolution::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Passes the mask and a null marker so the constructor fills in defaults for the bits that
      // are still set.
      localConstructor.newInstance(
          resolution,
          fullUrl,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: EquipmentCategories.Data.Equipment.Image.Resolution?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("resolution")
    nullableStringAdapter.toJson(writer, value.resolution)
    writer.name("fullUrl")
    nullableStringAdapter.toJson(writer, value.fullUrl)
    writer.endObject()
  }
}
