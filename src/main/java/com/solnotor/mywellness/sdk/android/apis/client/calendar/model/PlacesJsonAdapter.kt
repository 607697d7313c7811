/*
 * Converts Places objects to and from JSON objects keyed x, y, type, label, notAvailable and
 * equipmentCode, handing each value to a nullable Int, String or Boolean adapter taken from the
 * Moshi instance. fromJson records in a bitmask which keys it met. When all six appear it calls
 * the Places constructor directly; otherwise it calls Kotlin's synthetic defaults constructor by
 * reflection, so absent keys take their declared defaults. toJson writes all six keys in a fixed
 * order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PlacesJsonAdapter(moshi: Moshi) : JsonAdapter<Places>() {
  /**
   * selectName returns a key's index in this list, so this order must match the branch numbers 0
   * to 5 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("x", "y", "type", "label", "notAvailable",
      "equipmentCode")

  /**
   * One Int adapter is shared by x, y and equipmentCode.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "x")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "notAvailable")

  @Volatile
  private var constructorRef: Constructor<Places>? = null

  override fun fromJson(reader: JsonReader): Places {
    var x: Int? = null
    var y: Int? = null
    var type: String? = null
    var label: String? = null
    var notAvailable: Boolean? = null
    var equipmentCode: Int? = null
    // There is one bit per property, from bit 0 for x to bit 5 for equipmentCode. All bits start
    // set, and a bit is cleared whenever its key is read, even when the value is a JSON null, so
    // an explicit null stays null instead of being replaced by a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys that are not in options are dropped along with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          x = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000001).inv()
        }
        1 -> {
          y = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000002).inv()
        }
        2 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000004).inv()
        }
        3 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000008).inv()
        }
        4 -> {
          notAvailable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000010).inv()
        }
        5 -> {
          equipmentCode = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000020).inv()
        }
      }
    }
    reader.endObject()
    // Every property was read: call the primary constructor, otherwise let the defaults constructor fill the rest
    if (mask0 == 0xffffffc0.toInt()) {
      return Places(
        x = x,
        y = y,
        type = type,
        label = label,
        notAvailable = notAvailable,
        equipmentCode = equipmentCode
      )
    } else {
      val localConstructor: Constructor<Places> = this.constructorRef ?:
          Places::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
          java.lang.Integer::class.java, String::class.java, String::class.java,
          java.lang.Boolean::class.java, java.lang.Integer::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits in mask0 tell the constructor which arguments to replace with defaults; the
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
        x,
        y,
        type,
        label,
        notAvailable,
        equipmentCode,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Places?) {
    if (value_ == null) {
      // A null Places cannot be written by this method; wrapping the adapter with nullSafe() emits
      // JSON null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("x")
    nullableIntAdapter.toJson(writer, value_.x)
    writer.name("y")
    nullableIntAdapter.toJson(writer, value_.y)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("notAvailable")
    nullableBooleanAdapter.toJson(writer, value_.notAvailable)
    writer.name("equipmentCode")
    nullableIntAdapter.toJson(writer, value_.equipmentCode)
    writer.endObject()
  }

  /**
   * The capacity 28 is the exact length of GeneratedJsonAdapter(Places).
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Places").append(')') }
}
