/*
 * Converts SellMembershipResult to and from a JSON object with the single key invoiceId, passing
 * the value to a ProductId adapter taken from Moshi. fromJson skips unknown keys, and a repeated
 * invoiceId overwrites the earlier value. It builds the result through the primary constructor
 * when the key was seen.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId
import java.lang.reflect.Constructor

class SellMembershipResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SellMembershipResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("invoiceId")

  private val nullableProductIdAdapter: JsonAdapter<ProductId?> =
      moshi.adapter(ProductId::class.java, emptySet(), "invoiceId")

  /**
   * This is filled lazily on the first read that lacks invoiceId. It is volatile so other threads
   * see the stored constructor, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SellMembershipResult>? = null

  /**
   * The capacity of 42 equals the length of the finished text: 21 characters of prefix, 20 of
   * class name and one parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SellMembershipResult").append(')')
  }

  override fun toJson(writer: JsonWriter, value_: SellMembershipResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("invoiceId")
    nullableProductIdAdapter.toJson(writer, value_.invoiceId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SellMembershipResult {
    var invoiceId: ProductId? = null
    var `_flag0`: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          invoiceId = nullableProductIdAdapter.fromJson(reader)
          `_flag0` = `_flag0` and 0b1.inv()
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return when {
      `_flag0` == 0b1.inv() -> SellMembershipResult(invoiceId)
      else -> {
        // Defaults for unset properties are filled in by the synthetic constructor
        val localConstructor = this.constructorRef ?: SellMembershipResult::class.java.getDeclaredConstructor(
            ProductId::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Here the mask is still -1, which tells the constructor to use the default for invoiceId;
        // the trailing null fills the marker parameter.
        localConstructor.newInstance(invoiceId, `_flag0`, null)
      }
    }
  }
}
