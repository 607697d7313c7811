/*
 * Describes a redemption period: its type and, optionally, a length in months, both null by
 * default.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedemptionPeriod(
    @Json(name = "type")
    val type: RedemptionPeriodType? = null,
    @Json(name = "durationMonths")
    val durationMonths: Int? = null
)
