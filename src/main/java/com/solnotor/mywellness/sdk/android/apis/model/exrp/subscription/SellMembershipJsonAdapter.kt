/*
 * Reads and writes SellMembership as a JSON object with the keys amountPaidByCustomer, startDate
 * and productId, each handled by a Moshi adapter fetched once in the constructor. fromJson
 * collects values into locals and clears one bit of _flag0 for each key it sees. If all three keys
 * were seen it calls the primary constructor; otherwise it uses the cached synthetic constructor
 * so that absent keys take their declared defaults. toJson writes the three names in declaration
 * order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId
import java.lang.reflect.Constructor

class SellMembershipJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SellMembership>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amountPaidByCustomer", "startDate",
      "productId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "amountPaidByCustomer")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "startDate")

  private val nullableProductIdAdapter: JsonAdapter<ProductId?> =
      moshi.adapter(ProductId::class.java, emptySet(), "productId")

  @Volatile
  private var constructorRef: Constructor<SellMembership>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SellMembership").append(')')
  }

  override fun toJson(writer: JsonWriter, value_: SellMembership?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amountPaidByCustomer")
    intAdapter.toJson(writer, value_.amountPaidByCustomer)
    writer.name("startDate")
    nullableStringAdapter.toJson(writer, value_.startDate)
    writer.name("productId")
    nullableProductIdAdapter.toJson(writer, value_.productId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SellMembership {
    // This is boxed to match the intAdapter result. The starting 0 is passed through only when bit
    // 0 stays set, and in that case the default is used instead.
    var amountPaidByCustomer: Int? = 0
    var startDate: String? = null
    var productId: ProductId? = null
    // Bit 0 tracks amountPaidByCustomer, bit 1 startDate and bit 2 productId, and a set bit means
    // the key was absent. For example, if only startDate is present, -1 and 0b10.inv() gives -3,
    // so bits 0 and 2 stay set and the result has amount 0 and productId null.
    var `_flag0`: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // amountPaidByCustomer was declared non-null, so fail
          amountPaidByCustomer = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("amountPaidByCustomer", "amountPaidByCustomer", reader)
          `_flag0` = `_flag0` and 0b1.inv()
        }

        1 -> {
          startDate = nullableStringAdapter.fromJson(reader)
          `_flag0` = `_flag0` and 0b10.inv()
        }

        2 -> {
          productId = nullableProductIdAdapter.fromJson(reader)
          `_flag0` = `_flag0` and 0b100.inv()
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return when {
      // This branch is reached only when all three keys were read, which also means
      // amountPaidByCustomer passed the null check, so the !! cannot fail here.
      `_flag0` == 0b111.inv() -> SellMembership(
          amountPaidByCustomer = amountPaidByCustomer!!,
          startDate = startDate,
          productId = productId
      )
      else -> {
        // Defaults for unset properties are filled in by the synthetic constructor
        val localConstructor = this.constructorRef ?: SellMembership::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java,
            ProductId::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        localConstructor.newInstance(amountPaidByCustomer, startDate, productId, `_flag0`, null)
      }
    }
  }
}
