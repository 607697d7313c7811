/*
 * Converts SellClipcardResult to and from a JSON object whose only known key is invoiceKey. The
 * value is passed to a ProductId adapter obtained from the Moshi instance at construction. When
 * reading, a bitmask records whether the key appeared. If it did, the primary constructor is used;
 * otherwise a cached reflective constructor lets Kotlin apply the property default.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId
import java.lang.reflect.Constructor

class SellClipcardResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SellClipcardResult>() {
  /**
   * Index 0 from selectName maps to invoiceKey, so this order must stay in step with the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("invoiceKey")

  private val nullableProductIdAdapter: JsonAdapter<ProductId?> =
      moshi.adapter(ProductId::class.java, emptySet(), "invoiceKey")

  @Volatile
  private var constructorRef: Constructor<SellClipcardResult>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SellClipcardResult").append(')')
  }

  override fun toJson(writer: JsonWriter, value_: SellClipcardResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("invoiceKey")
    nullableProductIdAdapter.toJson(writer, value_.invoiceKey)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SellClipcardResult {
    var invoiceKey: ProductId? = null
    // All bits start set, meaning every property takes its default. Bit 0 is cleared once
    // invoiceKey is read, so a present key leaves 0b1.inv(), that is -2.
    var `_flag0`: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          invoiceKey = nullableProductIdAdapter.fromJson(reader)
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
      `_flag0` == 0b1.inv() -> SellClipcardResult(invoiceKey)
      else -> {
        // Defaults for unset properties are filled in by the synthetic constructor
        val localConstructor = this.constructorRef ?: SellClipcardResult::class.java.getDeclaredConstructor(
            ProductId::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        localConstructor.newInstance(invoiceKey, `_flag0`, null)
      }
    }
  }
}
