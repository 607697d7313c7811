/*
 * Holds a customer string and a nullable payment method list, read and written by
 * CustomerPaymentMethodsResponseJsonAdapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerPaymentMethodsResponse(
    @Json(name = "customer")
    val customer: String?,
    @Json(name = "paymentMethods")
    val paymentMethods: List<CustomerPaymentMethod>?
)
