package com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout

import com.squareup.moshi.JsonClass as JsonModel
import com.squareup.moshi.Json as JsonName

/**
 * Both properties default to null, so either may be missing from the JSON.
 */
@JsonModel(generateAdapter = true)
data class PaymentState(
    @JsonName(name = "status") val status: String? = null,
    @JsonName(name = "url") val url: String? = null,
)
