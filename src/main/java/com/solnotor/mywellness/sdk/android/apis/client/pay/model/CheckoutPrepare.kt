package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json

/**
 * A prepared checkout: its session and the address of the payment provider's hosted page.
 */
data class CheckoutPrepare(
    @Json(name = "sessionId") val sessionId: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "url") val url: String? = null
)
