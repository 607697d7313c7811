package com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout

import com.squareup.moshi.JsonClass as JsonModel
import com.squareup.moshi.Json as JsonName

/**
 * Every property defaults to null, so either JSON field may be absent.
 */
@JsonModel(generateAdapter = true)
data class CartRule(
    @JsonName(name = "method") val method: String? = null,
    @JsonName(name = "futureUsageAvailable") val futureUsageAvailable: Boolean? = null,
)
