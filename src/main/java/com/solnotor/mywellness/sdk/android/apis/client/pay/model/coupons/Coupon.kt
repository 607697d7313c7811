package com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons

import com.squareup.moshi.JsonClass as JsonModel
import com.squareup.moshi.Json as JsonName

/**
 * All properties default to null. Amount stays a string rather than a number.
 */
@JsonModel(generateAdapter = true)
data class Coupon(
    @JsonName(name = "id") val id: String? = null,
    @JsonName(name = "name") val name: String? = null,
    @JsonName(name = "description") val description: String? = null,
    @JsonName(name = "type") val type: CouponType? = null,
    @JsonName(name = "amount") val amount: String? = null,
    @JsonName(name = "redemptionPeriod") val redemptionPeriod: RedemptionPeriod? = null,
)
