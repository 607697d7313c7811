/*
 * Models a JSON object with a non-null amount that defaults to 0 when absent, plus an optional
 * startDate string and an optional ProductId.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId

@JsonClass(generateAdapter = true)
data class SellMembership(
    @Json(name = "amountPaidByCustomer")
    val amountPaidByCustomer: Int = 0,
    @Json(name = "startDate")
    val startDate: String? = null,
    @Json(name = "productId")
    val productId: ProductId? = null
)
