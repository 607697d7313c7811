/*
 * Groups the discount amounts as nullable integers: total, net, tax and discount, each null when
 * the key is absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TotalDiscountDetails(
    @Json(name = "totalAmount")
    val totalAmount: Int? = null,
    @Json(name = "netAmount")
    val netAmount: Int? = null,
    @Json(name = "taxAmount")
    val taxAmount: Int? = null,
    @Json(name = "discountAmount")
    val discountAmount: Int? = null
)
