/*
 * Converts between JSON objects and SearchEquipmentRequest values with a tags list and two
 * integers. fromJson tracks which of the three keys appeared in a bit mask. With all three present
 * it calls the primary constructor; otherwise it invokes the defaults constructor through
 * reflection so omitted keys get the declared defaults. toJson writes tags, from and to in that
 * order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchEquipmentRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchEquipmentRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tags", "from", "to")

  /**
   * Requested as a MutableList of strings, matching the first parameter type of the defaults
   * constructor looked up in fromJson.
   */
  private val mutableListOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "tags")

  /**
   * A single Int adapter reads and writes both from and to.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "from")

  @Volatile
  private var constructorRef: Constructor<SearchEquipmentRequest>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SearchEquipmentRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): SearchEquipmentRequest {
    var tags: List<String>? = null
    // Starting at 0 does not decide the result on its own: unless bit 2 or 4 is cleared, the
    // defaults constructor replaces the value.
    var from: Int? = 0
    var to: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tags = mutableListOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("tags", "tags", reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          // An explicit JSON null for from or to throws instead of falling back to the default.
          from = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from", reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          to = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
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
    // For example, JSON with only tags clears bit 1, leaving 0xfffffffe rather than 0xfffffff8, so
    // from and to come from the defaults constructor.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      SearchEquipmentRequest(
          tags!!,
          from!!,
          to!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<SearchEquipmentRequest> = this.constructorRef ?:
          SearchEquipmentRequest::class.java.getDeclaredConstructor(MutableList::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Argument order matches the looked-up signature: three values, the mask as an int, then a
      // null marker.
      localConstructor.newInstance(
          tags,
          from,
          to,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SearchEquipmentRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tags")
    mutableListOfStringAdapter.toJson(writer, value.tags)
    writer.name("from")
    intAdapter.toJson(writer, value.from)
    writer.name("to")
    intAdapter.toJson(writer, value.to)
    writer.endObject()
  }
}
