/*
 * Nullable JSON model with six properties, all null by default; type and redemptionPeriod decode
 * through their own adapters, the others, amount included, as strings.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Coupon(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "type") val type: CouponType? = null,
    @Json(name = "amount") val amount: String? = null,
    @Json(name = "redemptionPeriod") val redemptionPeriod: RedemptionPeriod? = null,
)
