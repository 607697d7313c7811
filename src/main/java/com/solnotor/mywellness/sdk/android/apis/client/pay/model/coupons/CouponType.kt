/*
 * Values of a coupon's type property, matched to the JSON strings "amount" and "percent".
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons

import com.squareup.moshi.Json

public enum class CouponType {
    @Json(name = "amount")
    Amount,
    @Json(name = "percent")
    Percent
}
