package com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Request body object for coupon prevalidation.
 */
@JsonClass(generateAdapter = true)
data class CouponsPrevalidateBody(
    @Json(name = "couponCode") val couponCode: String? = null,
    @Json(name = "product") val product: String? = null,
)
