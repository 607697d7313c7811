/*
 * Discount amounts: currency and isZeroDecimal held as strings, plus four nullable integer
 * amounts, each mapped to its same-named JSON key by DiscountJsonAdapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Discount(
    @Json(name = "currency")
    val currency: String?,
    @Json(name = "isZeroDecimal")
    val isZeroDecimal: String?,
    @Json(name = "couponProductAmount")
    val couponProductAmount: Int?,
    @Json(name = "netAmount")
    val netAmount: Int?,
    @Json(name = "taxAmount")
    val taxAmount: Int?,
    @Json(name = "totalAmount")
    val totalAmount: Int?
)
