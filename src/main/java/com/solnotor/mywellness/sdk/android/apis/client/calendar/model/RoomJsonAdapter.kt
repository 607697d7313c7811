/*
 * Serializes Room to a JSON object with the keys id, name, layout, numberOfAvailableStations and
 * useLayout, and parses it back, delegating layout to Moshi's adapter for Layout. While parsing, a
 * five-bit mask records which keys were present. Only a complete object goes through the public
 * constructor; any gap routes through the cached reflective defaults constructor. That distinction
 * matters for layout: an omitted key yields a fresh Layout(), while an explicit null is kept as
 * null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class RoomJsonAdapter(moshi: Moshi) : JsonAdapter<Room>() {
  /**
   * selectName indices 0 to 4 follow this order and must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "layout",
      "numberOfAvailableStations", "useLayout")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Nested layout objects are parsed and written by whatever adapter Moshi supplies for Layout.
   */
  private val nullableLayoutAdapter: JsonAdapter<Layout?> = moshi.adapter(Layout::class.java,
      emptySet(), "layout")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "numberOfAvailableStations")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "useLayout")

  @Volatile
  private var constructorRef: Constructor<Room>? = null

  override fun fromJson(reader: JsonReader): Room {
    var id: String? = null
    var name: String? = null
    var layout: Layout? = null
    var numberOfAvailableStations: Int? = null
    var useLayout: Boolean? = null
    // Bit 0 is id, then name, layout and numberOfAvailableStations, up to bit 4 for useLayout;
    // every bit starts set, meaning that property is still unread.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000001).inv()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000002).inv()
        }
        2 -> {
          // Clearing bit 2 even when the value is null is what keeps an explicit "layout": null
          // from turning into Layout().
          layout = nullableLayoutAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000004).inv()
        }
        3 -> {
          numberOfAvailableStations = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000008).inv()
        }
        4 -> {
          useLayout = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000010).inv()
        }
      }
    }
    reader.endObject()
    // Every property was read: call the primary constructor, otherwise let the defaults constructor fill the rest
    if (mask0 == 0xffffffe0.toInt()) {
      return Room(
        id = id,
        name = name,
        layout = layout,
        numberOfAvailableStations = numberOfAvailableStations,
        useLayout = useLayout
      )
    } else {
      // The first incomplete object pays for the reflective lookup; later calls reuse
      // constructorRef.
      val localConstructor: Constructor<Room> = this.constructorRef ?:
          Room::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Layout::class.java, java.lang.Integer::class.java, java.lang.Boolean::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        id,
        name,
        layout,
        numberOfAvailableStations,
        useLayout,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Room?) {
    // A null Room is rejected here; nullSafe() is the way to allow JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("layout")
    nullableLayoutAdapter.toJson(writer, value_.layout)
    writer.name("numberOfAvailableStations")
    nullableIntAdapter.toJson(writer, value_.numberOfAvailableStations)
    writer.name("useLayout")
    nullableBooleanAdapter.toJson(writer, value_.useLayout)
    writer.endObject()
  }

  /**
   * 26 is the length of GeneratedJsonAdapter(Room).
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Room").append(')') }
}
