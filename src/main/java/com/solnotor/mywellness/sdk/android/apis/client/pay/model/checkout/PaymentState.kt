package com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout

import jsonbinding.JsonModel
import jsonbinding.JsonName

/**
 * Both properties default to null, so either may be missing from the JSON.
 */
@JsonModel(generateAdapter = true)
data class PaymentState(
    @JsonName(name = "status") val status: String? = null,
    @JsonName(name = "url") val url: String? = null,
)
