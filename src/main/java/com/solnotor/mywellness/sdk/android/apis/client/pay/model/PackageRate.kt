package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wrapper object containing properties representing a package
 */
@JsonClass(generateAdapter = true)
public data class PackageRate(
    @Json(name = "billingPeriodUnit")
    val billingPeriodUnit: String?,
    @Json(name = "billingPeriodValue")
    val billingPeriodValue: String?,
    @Json(name = "currency")
    val currency: String?,
    @Json(name = "duration")
    val duration: Duration?,
    @Json(name = "inclusiveTax")
    val inclusiveTax: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "tax")
    val tax: String?,
    @Json(name = "total")
    val total: String?,
    val productPeriodValue: Int?,
    val productPeriodUnit: String?,
)
