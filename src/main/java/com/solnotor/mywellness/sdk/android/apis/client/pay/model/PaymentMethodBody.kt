/*
 * Body carrying the success and failure return URLs of a payment-method call; both are required.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json

data class PaymentMethodBody(
    @Json(name = "redirectSuccessUrl") val redirectSuccessUrl: String,
    @Json(name = "redirectFailureUrl") val redirectFailureUrl: String
)
