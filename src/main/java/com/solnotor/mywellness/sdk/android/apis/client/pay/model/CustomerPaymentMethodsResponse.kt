package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import moshi.ext.a_2
import moshi.ext.b_2

/**
 * Both fields are nullable, so an empty JSON object still builds an instance.
 */
@b_2(generateAdapter = true)
data class CustomerPaymentMethodsResponse(
    @a_2(name = "customer")
    val customer: String?,
    @a_2(name = "paymentMethods")
    val paymentMethods: List<CustomerPaymentMethod>?
)
