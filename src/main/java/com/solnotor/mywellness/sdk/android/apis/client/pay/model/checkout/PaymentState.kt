/*
 * Holds nullable "status" and "url" strings read from JSON, both null when absent; Moshi generates
 * its adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PaymentState(
    @Json(name = "status") val status: String? = null,
    @Json(name = "url") val url: String? = null,
)
