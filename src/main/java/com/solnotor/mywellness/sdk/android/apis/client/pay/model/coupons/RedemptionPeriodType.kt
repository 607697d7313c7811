/*
 * Lists redemption period kinds; @Json maps each constant to its lowercase JSON string.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons

import com.squareup.moshi.Json

enum class RedemptionPeriodType {
    @Json(name = "once")
    Once,

    @Json(name = "repeating")
    Repeating,

    @Json(name = "forever")
    Forever
}
