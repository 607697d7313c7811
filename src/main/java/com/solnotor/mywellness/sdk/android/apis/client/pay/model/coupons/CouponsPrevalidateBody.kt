package com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons

import com.squareup.moshi.JsonClass as JsonModel
import com.squareup.moshi.Json as JsonName

/**
 * Request body object for coupon prevalidation.
 */
@JsonModel(generateAdapter = true)
data class CouponsPrevalidateBody(
    @JsonName(name = "couponCode") val couponCode: String? = null,
    @JsonName(name = "product") val product: String? = null,
)
