/*
 * Converts CustomerPaymentMethodsResponse to and from JSON with Moshi. fromJson fills customer and
 * paymentMethods from their keys, skips any other key and leaves absent keys null. toJson writes
 * both keys back in a fixed order. The list elements are handed to whatever adapter the given
 * Moshi instance has for CustomerPaymentMethod.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CustomerPaymentMethodsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CustomerPaymentMethodsResponse>() {
  /**
   * The capacity of 52 is 21 for "GeneratedJsonAdapter(", 30 for the type name and 1 for ")".
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("CustomerPaymentMethodsResponse").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("customer", "paymentMethods")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "customer")

  /**
   * Types.newParameterizedType builds the List<CustomerPaymentMethod> type, so Moshi gives back a
   * list adapter that decodes each array element in turn.
   */
  private val nullableListOfCustomerPaymentMethodAdapter:
      JsonAdapter<List<CustomerPaymentMethod>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CustomerPaymentMethod::class.java),
      emptySet(), "paymentMethods")

  public override fun fromJson(reader: JsonReader): CustomerPaymentMethodsResponse {
    var customer: String? = null
    var paymentMethods: List<CustomerPaymentMethod>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> customer = nullableStringAdapter.fromJson(reader)
        1 -> paymentMethods = nullableListOfCustomerPaymentMethodAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unmatched name must be skipped first, because selectName does not consume it.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CustomerPaymentMethodsResponse(
        customer = customer,
        paymentMethods = paymentMethods
    )
  }

  public override fun toJson(writer: JsonWriter, value: CustomerPaymentMethodsResponse?) {
    // Refuses null input; use nullSafe() when a response may be absent.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("customer")
    nullableStringAdapter.toJson(writer, value.customer)
    writer.name("paymentMethods")
    nullableListOfCustomerPaymentMethodAdapter.toJson(writer, value.paymentMethods)
    writer.endObject()
  }
}
