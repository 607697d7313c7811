/*
 * Holds the coupon prevalidation reply: a zero-decimal flag, currency, discount totals and coupon,
 * each nullable and null by default.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponsPrevalidateResponse(
    @Json(name = "isZeroDecimal")
    val isZeroDecimal: Boolean? = null,
    @Json(name = "currency")
    val currency: String? = null,
    @Json(name = "totalDiscountDetails")
    val totalDiscountDetails: TotalDiscountDetails? = null,
    @Json(name = "coupon")
    val coupon: Coupon? = null
)
