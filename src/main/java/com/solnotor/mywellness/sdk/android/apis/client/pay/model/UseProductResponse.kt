/*
 * Holds three nullable values read from JSON. None has a default, so all three must be passed when
 * constructing directly.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UseProductResponse(
    @Json(name = "canBeReverted")
    val canBeReverted: Boolean?,
    @Json(name = "productId")
    val productId: String?,
    @Json(name = "userProductId")
    val userProductId: String?
)
