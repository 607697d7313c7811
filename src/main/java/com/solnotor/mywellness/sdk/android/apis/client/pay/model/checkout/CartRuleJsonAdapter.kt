/*
 * Converts CartRule to and from a JSON object for Moshi. fromJson matches each name against
 * options, decodes known values with the nested nullable adapters and clears a bit in mask0 per
 * property seen. toJson writes both names back in declaration order. The reflective constructor is
 * shared state, looked up lazily only when some property is missing.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class CartRuleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CartRule>() {
  /**
   * Indexes 0 and 1 here must stay aligned with the when branches and mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("method", "futureUsageAvailable")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "method")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "futureUsageAvailable")

  /**
   * Caches Kotlin's synthetic defaults constructor; threads racing on null each look it up and
   * store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<CartRule>? = null

  /**
   * Capacity 30 is the exact length of "GeneratedJsonAdapter(CartRule)".
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("CartRule").append(')') }

  override fun fromJson(reader: JsonReader): CartRule {
    var method: String? = null
    var futureUsageAvailable: Boolean? = null
    // Bits still set mark properties missing from the JSON, which keep their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value, and an explicit JSON null still clears that
      // property's bit.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names are skipped with their values, so extra fields do not fail the read.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          method = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          futureUsageAvailable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    // Both bits cleared leaves 0xfffffffc and the plain constructor runs; if only method appeared,
    // mask0 is 0xfffffffe, and passing it lets Kotlin apply futureUsageAvailable's default.
    if (mask0 == 0xfffffffc.toInt()) {
      return CartRule(
        method = method,
        futureUsageAvailable = futureUsageAvailable
      )
    } else {
      val localConstructor: Constructor<CartRule>? = this.constructorRef
      val constructor = localConstructor ?: CartRule::class.java.getDeclaredConstructor(
          String::class.java,
          Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return constructor.newInstance(
          method,
          futureUsageAvailable,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CartRule?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("method")
    nullableStringAdapter.toJson(writer, value_.method)
    writer.name("futureUsageAvailable")
    nullableBooleanAdapter.toJson(writer, value_.futureUsageAvailable)
    writer.endObject()
  }
}
