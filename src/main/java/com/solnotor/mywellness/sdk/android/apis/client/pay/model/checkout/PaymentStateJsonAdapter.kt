/*
 * Converts PaymentState to and from a JSON object for Moshi. fromJson matches names against
 * options, decodes both values with one shared nullable string adapter and clears a mask0 bit per
 * property found. toJson always writes status then url. A reflectively found constructor is cached
 * and used only when a property was missing.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class PaymentStateJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentState>() {
  /**
   * Option index 0 is status and 1 is url, matching the when branches and mask bits 0 and 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

  /**
   * Lazily filled handle to the synthetic defaults constructor; a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PaymentState>? = null

  /**
   * Capacity 34 equals the length of "GeneratedJsonAdapter(PaymentState)".
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PaymentState").append(')') }

  override fun fromJson(reader: JsonReader): PaymentState {
    var status: String? = null
    var url: String? = null
    // Bits still set mark properties missing from the JSON, which keep their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // Unknown names and their values are discarded rather than rejected.
          reader.skipValue()
        }
        0 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    // With both names present mask0 becomes 0xfffffffc; a payload holding just status leaves
    // 0xfffffffe, so url's default comes from the synthetic constructor.
    if (mask0 == 0xfffffffc.toInt()) {
      return PaymentState(
        status = status,
        url = url
      )
    } else {
      val localConstructor: Constructor<PaymentState>? = this.constructorRef
      // Parameter order must mirror the primary constructor, followed by the int mask and the
      // marker.
      val constructor = localConstructor ?: PaymentState::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return constructor.newInstance(
          status,
          url,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PaymentState?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
