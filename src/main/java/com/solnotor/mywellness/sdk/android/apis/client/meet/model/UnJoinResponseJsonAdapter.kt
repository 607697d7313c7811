/*
 * Converts UnJoinResponse to and from a JSON object with one unjoined key, using the same mask
 * scheme as the Status adapter. If the key is present, the object is built directly. If it is
 * absent, the object is built through a cached reflective constructor so that the class default
 * applies.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UnJoinResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UnJoinResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("unjoined")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "unjoined")

  @Volatile
  private var constructorRef: Constructor<UnJoinResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(UnJoinResponse)"

  override fun fromJson(reader: JsonReader): UnJoinResponse {
    // Starts non-null because the reflective path unboxes it into a primitive boolean parameter.
    var unjoined: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          unjoined = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unjoined",
              "unjoined", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // This value means bit 0 was cleared, that is, unjoined was read. An empty object leaves the
    // mask at -1 and takes the reflective path.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UnJoinResponse(
        unjoined!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UnJoinResponse> = this.constructorRef ?:
          UnJoinResponse::class.java.getDeclaredConstructor(Boolean::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Mask -1 keeps bit 0 set, so the constructor ignores the passed false and applies its own
      // default.
      return localConstructor.newInstance(
          unjoined,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: UnJoinResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unjoined")
    this.booleanAdapter.toJson(writer, value.unjoined)
    writer.endObject()
  }
}
