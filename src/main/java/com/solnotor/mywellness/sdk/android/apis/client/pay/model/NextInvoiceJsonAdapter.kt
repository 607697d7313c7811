/*
 * Maps NextInvoice to and from a JSON object with six keys: a coupon id as a string and five
 * integers. One nullable Int adapter serves all five integer keys, and one String adapter serves
 * couponId, both taken from the Moshi instance passed in. fromJson starts every property at null,
 * fills those whose keys appear, and skips any other key with its value. toJson writes all six
 * keys in declaration order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class NextInvoiceJsonAdapter(moshi: Moshi) : JsonAdapter<NextInvoice>() {
  private val options: JsonReader.Options = JsonReader.Options.of("attemptAt",
      "couponId",
      "discount",
      "totalAmount",
      "netAmount",
      "taxAmount")

  /**
   * javaObjectType asks for the boxed Integer, so a JSON null is read as Kotlin null instead of
   * failing as it would for a primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "attemptAt")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "couponId")

  /**
   * Input that is not a JSON object makes beginObject throw, so a top-level null never yields a
   * null result here.
   */
  override fun fromJson(reader: JsonReader): NextInvoice? {
    reader.beginObject()
    var attemptAt: Int? = null
    var couponId: String? = null
    var discount: Int? = null
    var totalAmount: Int? = null
    var netAmount: Int? = null
    var taxAmount: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> attemptAt = nullableIntAdapter.fromJson(reader)
        1 -> couponId = nullableStringAdapter.fromJson(reader)
        2 -> discount = nullableIntAdapter.fromJson(reader)
        3 -> totalAmount = nullableIntAdapter.fromJson(reader)
        4 -> netAmount = nullableIntAdapter.fromJson(reader)
        5 -> taxAmount = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NextInvoice(
        attemptAt = attemptAt,
        couponId = couponId,
        discount = discount,
        totalAmount = totalAmount,
        netAmount = netAmount,
        taxAmount = taxAmount
    )
  }

  /**
   * A null value is rejected outright, and callers that need JSON null must use the nullSafe()
   * wrapper named in the message. Whether null properties appear as JSON null or are dropped
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: NextInvoice?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attemptAt")
    nullableIntAdapter.toJson(writer, value.attemptAt)
    writer.name("couponId")
    nullableStringAdapter.toJson(writer, value.couponId)
    writer.name("discount")
    nullableIntAdapter.toJson(writer, value.discount)
    writer.name("totalAmount")
    nullableIntAdapter.toJson(writer, value.totalAmount)
    writer.name("netAmount")
    nullableIntAdapter.toJson(writer, value.netAmount)
    writer.name("taxAmount")
    nullableIntAdapter.toJson(writer, value.taxAmount)
    writer.endObject()
  }

  /**
   * 33 is the exact length: 21 for the prefix, 11 for NextInvoice and 1 for the paren.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("NextInvoice").append(')')
  }
}
