/*
 * Converts Discount to and from JSON with Moshi. Two shared adapters do the value work: one for
 * the two string fields and one for the four integer amounts. fromJson picks the adapter by the
 * key index that selectName returns. It skips unknown keys and leaves absent keys null. toJson
 * writes all six keys in the order of options.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DiscountJsonAdapter(moshi: Moshi) : JsonAdapter<Discount>() {
  /**
   * The capacity of 30 is 21 for the prefix, 8 for "Discount" and 1 for ")".
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Discount").append(')')
  }

  /**
   * These indices drive the when in fromJson: 0 and 1 are strings, 2 to 5 are integer amounts, so
   * a reorder here must also be made there.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("currency", "isZeroDecimal", "couponProductAmount", "netAmount",
      "taxAmount", "totalAmount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "currency")

  /**
   * One boxed Int adapter serves all four amount fields; a JSON null gives null, while a fraction
   * or a number outside Int range makes the read fail.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "couponProductAmount")

  public override fun fromJson(reader: JsonReader): Discount {
    var currency: String? = null
    var isZeroDecimal: String? = null
    var couponProductAmount: Int? = null
    var netAmount: Int? = null
    var taxAmount: Int? = null
    var totalAmount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> currency = nullableStringAdapter.fromJson(reader)
        // isZeroDecimal goes through the String adapter, so a JSON number is taken as its text but
        // a JSON boolean fails.
        1 -> isZeroDecimal = nullableStringAdapter.fromJson(reader)
        2 -> couponProductAmount = nullableIntAdapter.fromJson(reader)
        3 -> netAmount = nullableIntAdapter.fromJson(reader)
        4 -> taxAmount = nullableIntAdapter.fromJson(reader)
        5 -> totalAmount = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Discount(
        currency = currency,
        isZeroDecimal = isZeroDecimal,
        couponProductAmount = couponProductAmount,
        netAmount = netAmount,
        taxAmount = taxAmount,
        totalAmount = totalAmount
    )
  }

  public override fun toJson(writer: JsonWriter, value: Discount?) {
    // Refuses null input; wrap with nullSafe() to write JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Each amount is written as a JSON number and each string as a JSON string, following the
    // adapter chosen per field.
    writer.beginObject()
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value.currency)
    writer.name("isZeroDecimal")
    nullableStringAdapter.toJson(writer, value.isZeroDecimal)
    writer.name("couponProductAmount")
    nullableIntAdapter.toJson(writer, value.couponProductAmount)
    writer.name("netAmount")
    nullableIntAdapter.toJson(writer, value.netAmount)
    writer.name("taxAmount")
    nullableIntAdapter.toJson(writer, value.taxAmount)
    writer.name("totalAmount")
    nullableIntAdapter.toJson(writer, value.totalAmount)
    writer.endObject()
  }
}
