package com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons

import com.squareup.moshi.Json as JsonName

/**
 * Constants serialize as the lowercase strings "amount" and "percent".
 */
public enum class CouponType {
    @JsonName(name = "amount")
    Amount,
    @JsonName(name = "percent")
    Percent
}
