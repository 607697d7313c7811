package com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout

import jsonbinding.JsonModel
import jsonbinding.JsonName

/**
 * Every property defaults to null, so either JSON field may be absent.
 */
@JsonModel(generateAdapter = true)
data class CartRule(
    @JsonName(name = "method") val method: String? = null,
    @JsonName(name = "futureUsageAvailable") val futureUsageAvailable: Boolean? = null,
)
