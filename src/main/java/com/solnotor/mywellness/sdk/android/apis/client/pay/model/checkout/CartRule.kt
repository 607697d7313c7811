/*
 * Holds the nullable "method" and "futureUsageAvailable" properties read from JSON, both null when
 * absent; Moshi generates its adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CartRule(
    @Json(name = "method") val method: String? = null,
    @Json(name = "futureUsageAvailable") val futureUsageAvailable: Boolean? = null,
)
