/*
 * Maps PackageRate to and from a JSON object with ten keys: eight strings, a nested Duration
 * object and the integer productPeriodValue. Reading walks the object once and sends each key, by
 * its index in options, to one of three delegate adapters. Writing emits the same ten keys in the
 * same order. Amounts such as total, tax and billingPeriodValue travel as strings and pass through
 * unparsed. The Duration adapter comes from the Moshi instance, so its JSON shape is whatever that
 * instance defines.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class PackageRateJsonAdapter(moshi: Moshi) : JsonAdapter<PackageRate>() {
  /**
   * Indexes 0 to 9 here line up one to one with the when branches in fromJson, so inserting a name
   * shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("billingPeriodUnit",
      "billingPeriodValue",
      "currency",
      "duration",
      "inclusiveTax",
      "name",
      "tax",
      "total",
      "productPeriodValue",
      "productPeriodUnit")

  /**
   * This single String adapter handles all eight string keys. The name given is only the first key
   * that uses it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "billingPeriodUnit")

  private val nullableDurationAdapter: JsonAdapter<Duration?> = moshi.adapter(Duration::class.java,
      emptySet(), "duration")

  /**
   * Boxed Int, so a null or missing productPeriodValue maps to null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "productPeriodValue")

  override fun fromJson(reader: JsonReader): PackageRate? {
    reader.beginObject()
    var billingPeriodUnit: String? = null
    var billingPeriodValue: String? = null
    var currency: String? = null
    var duration: Duration? = null
    var inclusiveTax: String? = null
    var name: String? = null
    var tax: String? = null
    var total: String? = null
    var productPeriodValue: Int? = null
    var productPeriodUnit: String? = null
    // Key order in the input does not matter. For example, {"total":"9.99","name":"Gold"} sets
    // total, then name, and leaves the other eight properties null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> billingPeriodUnit = nullableStringAdapter.fromJson(reader)
        1 -> billingPeriodValue = nullableStringAdapter.fromJson(reader)
        2 -> currency = nullableStringAdapter.fromJson(reader)
        3 -> duration = nullableDurationAdapter.fromJson(reader)
        4 -> inclusiveTax = nullableStringAdapter.fromJson(reader)
        5 -> name = nullableStringAdapter.fromJson(reader)
        6 -> tax = nullableStringAdapter.fromJson(reader)
        7 -> total = nullableStringAdapter.fromJson(reader)
        8 -> productPeriodValue = nullableIntAdapter.fromJson(reader)
        9 -> productPeriodUnit = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the value, nested objects included, so an unrecognised key never ends the
          // loop early.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PackageRate(
        billingPeriodUnit = billingPeriodUnit,
        billingPeriodValue = billingPeriodValue,
        currency = currency,
        duration = duration,
        inclusiveTax = inclusiveTax,
        name = name,
        tax = tax,
        total = total,
        productPeriodValue = productPeriodValue,
        productPeriodUnit = productPeriodUnit
    )
  }

  override fun toJson(writer: JsonWriter, value: PackageRate?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("billingPeriodUnit")
    nullableStringAdapter.toJson(writer, value.billingPeriodUnit)
    writer.name("billingPeriodValue")
    nullableStringAdapter.toJson(writer, value.billingPeriodValue)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value.currency)
    writer.name("duration")
    nullableDurationAdapter.toJson(writer, value.duration)
    writer.name("inclusiveTax")
    nullableStringAdapter.toJson(writer, value.inclusiveTax)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("tax")
    nullableStringAdapter.toJson(writer, value.tax)
    writer.name("total")
    nullableStringAdapter.toJson(writer, value.total)
    writer.name("productPeriodValue")
    nullableIntAdapter.toJson(writer, value.productPeriodValue)
    writer.name("productPeriodUnit")
    nullableStringAdapter.toJson(writer, value.productPeriodUnit)
    writer.endObject()
  }

  /**
   * 21 for the prefix, 11 for PackageRate and 1 for the paren give exactly 33 characters.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("PackageRate").append(')')
  }
}
