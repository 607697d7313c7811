/*
 * Holds a coupon's status, redemption data, discount code and percentage or amount discount as
 * JSON. Every property is nullable with no default, so a missing key becomes null, and the @Json
 * names, including the spelling couponReedemedOn, are the exact keys CouponDetailsJsonAdapter
 * reads and writes.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons.RedemptionPeriod
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponDetails(
    @Json(name = "couponId")
    val couponId: String?,
    @Json(name = "couponStatus")
    val couponStatus: String?,
    @Json(name = "couponReedemedOn")
    val couponReedemedOn: String?,
    @Json(name = "redemptionPeriod")
    val redemptionPeriod: RedemptionPeriod?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "code")
    val code: String?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "percentOff")
    val percentOff: Int?,
    @Json(name = "amountOff")
    val amountOff: Int?,
)
