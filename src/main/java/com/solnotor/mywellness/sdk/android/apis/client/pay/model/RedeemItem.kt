/*
 * Pairs an optional product id with an optional user product id, both defaulting to null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedeemItem(
    @Json(name = "productId")
    val productId: String? = null,
    @Json(name = "userProductId")
    val userProductId: String? = null
)
