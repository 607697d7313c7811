/*
 * Converts between JSON objects and Image values holding two nullable strings and a list of
 * Resolution entries. fromJson reads the known keys in any order and notes which ones appeared in
 * a bit mask. If all three appeared it calls the primary constructor; otherwise it calls the
 * defaults constructor so absent properties take the class defaults. toJson always writes all
 * three keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EquipmentCategories_Data_Equipment_ImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EquipmentCategories.Data.Equipment.Image>() {
  /**
   * The index of each name selects the when branch in fromJson: 0 is format, 1 is baseUrl, 2 is
   * resolutions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("format", "baseUrl",
      "resolutions")

  /**
   * One adapter serves both format and baseUrl, and a JSON null for either yields a Kotlin null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "format")

  private val listOfResolutionAdapter: JsonAdapter<List<EquipmentCategories.Data.Equipment.Image.Resolution>>
      = moshi.adapter(Types.newParameterizedType(List::class.java, EquipmentCategories.Data.Equipment.Image.Resolution::class.java),
      emptySet(), "resolutions")

  /**
   * Keeps the reflected defaults constructor after its first lookup so later reads skip
   * reflection; concurrent first reads may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<EquipmentCategories.Data.Equipment.Image>? = null

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("EquipmentCategories.Data.Equipment.Image")
      append(')')
  }

  override fun fromJson(reader: JsonReader): EquipmentCategories.Data.Equipment.Image {
    var format: String? = null
    var baseUrl: String? = null
    var resolutions: List<EquipmentCategories.Data.Equipment.Image.Resolution>? = null
    // All bits start set, and each key found clears its own bit (1, 2 or 4), so a bit still set
    // marks that property as absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          format = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          baseUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          // Unlike the two strings, an explicit JSON null for resolutions fails the read.
          resolutions = listOfResolutionAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("resolutions", "resolutions", reader)
          mask0 = mask0 and (4.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, if only format and resolutions appear, bits 1 and 4 are cleared, giving
    // 0xfffffffa, so the reflective branch runs and baseUrl gets its declared default.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      EquipmentCategories.Data.Equipment.Image(
          format,
          baseUrl,
          resolutions!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<EquipmentCategories.Data.Equipment.Image> =
          this.constructorRef ?: EquipmentCategories.Data.Equipment.Image::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The mask tells the synthetic constructor which arguments to replace with defaults, and the
      // trailing null fills its marker parameter.
      localConstructor.newInstance(
          format,
          baseUrl,
          resolutions,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: EquipmentCategories.Data.Equipment.Image?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("format")
    nullableStringAdapter.toJson(writer, value.format)
    writer.name("baseUrl")
    nullableStringAdapter.toJson(writer, value.baseUrl)
    writer.name("resolutions")
    listOfResolutionAdapter.toJson(writer, value.resolutions)
    writer.endObject()
  }
}
