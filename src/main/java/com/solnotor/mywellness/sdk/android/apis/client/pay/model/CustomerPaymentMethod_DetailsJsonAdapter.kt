/*
 * Converts CustomerPaymentMethod.Details to and from a JSON object with Moshi. fromJson reads the
 * object's keys once. It matches each key against options by index and decodes every value through
 * the one shared nullable String adapter. It then builds Details from the twelve locals. toJson
 * writes the same twelve keys in the same order. A key missing from the input leaves its field
 * null, and when a key appears twice the last value wins.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CustomerPaymentMethod_DetailsJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerPaymentMethod.Details>() {
  /**
   * The capacity of 51 is the exact length of the result: 21 characters for
   * "GeneratedJsonAdapter(", 29 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("CustomerPaymentMethod.Details").append(')')
  }

  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson must keep this order; for example "object" is index 9 and fills objectType.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("account_holder_name", "bank_code", "bank_name", "branch_code",
      "brand", "country", "expiration_month", "expiration_year", "last4", "object", "routing_number",
      "status")

  /**
   * One adapter serves all twelve fields, since each is a nullable String, so a JSON null gives
   * null rather than an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountHolderName")

  public override fun fromJson(reader: JsonReader): CustomerPaymentMethod.Details {
    var accountHolderName: String? = null
    var bankCode: String? = null
    var bankName: String? = null
    var branchCode: String? = null
    var brand: String? = null
    var country: String? = null
    var expirationMonth: String? = null
    var expirationYear: String? = null
    var last4: String? = null
    var objectType: String? = null
    var routingNumber: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accountHolderName = nullableStringAdapter.fromJson(reader)
        1 -> bankCode = nullableStringAdapter.fromJson(reader)
        2 -> bankName = nullableStringAdapter.fromJson(reader)
        3 -> branchCode = nullableStringAdapter.fromJson(reader)
        4 -> brand = nullableStringAdapter.fromJson(reader)
        5 -> country = nullableStringAdapter.fromJson(reader)
        6 -> expirationMonth = nullableStringAdapter.fromJson(reader)
        7 -> expirationYear = nullableStringAdapter.fromJson(reader)
        8 -> last4 = nullableStringAdapter.fromJson(reader)
        9 -> objectType = nullableStringAdapter.fromJson(reader)
        10 -> routingNumber = nullableStringAdapter.fromJson(reader)
        11 -> status = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so the name has to be skipped before its
          // value can be; skipValue then drops the whole value, nested arrays or objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CustomerPaymentMethod.Details(
        accountHolderName = accountHolderName,
        bankCode = bankCode,
        bankName = bankName,
        branchCode = branchCode,
        brand = brand,
        country = country,
        expirationMonth = expirationMonth,
        expirationYear = expirationYear,
        last4 = last4,
        objectType = objectType,
        routingNumber = routingNumber,
        status = status
    )
  }

  public override fun toJson(writer: JsonWriter, value: CustomerPaymentMethod.Details?) {
    // A null Details is refused here; callers that may hold null must wrap this adapter with
    // nullSafe(), which writes JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // All twelve names are written every time; whether a name with a null value really appears
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("account_holder_name")
    nullableStringAdapter.toJson(writer, value.accountHolderName)
    writer.name("bank_code")
    nullableStringAdapter.toJson(writer, value.bankCode)
    writer.name("bank_name")
    nullableStringAdapter.toJson(writer, value.bankName)
    writer.name("branch_code")
    nullableStringAdapter.toJson(writer, value.branchCode)
    writer.name("brand")
    nullableStringAdapter.toJson(writer, value.brand)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value.country)
    writer.name("expiration_month")
    nullableStringAdapter.toJson(writer, value.expirationMonth)
    writer.name("expiration_year")
    nullableStringAdapter.toJson(writer, value.expirationYear)
    writer.name("last4")
    nullableStringAdapter.toJson(writer, value.last4)
    writer.name("object")
    nullableStringAdapter.toJson(writer, value.objectType)
    writer.name("routing_number")
    nullableStringAdapter.toJson(writer, value.routingNumber)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
