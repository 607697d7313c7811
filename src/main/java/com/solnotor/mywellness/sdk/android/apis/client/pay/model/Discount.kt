package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import moshi.ext.a_2
import moshi.ext.b_2

/**
 * isZeroDecimal is typed String, so a JSON boolean there fails to parse.
 */
@b_2(generateAdapter = true)
data class Discount(
    @a_2(name = "currency")
    val currency: String?,
    @a_2(name = "isZeroDecimal")
    val isZeroDecimal: String?,
    @a_2(name = "couponProductAmount")
    val couponProductAmount: Int?,
    @a_2(name = "netAmount")
    val netAmount: Int?,
    @a_2(name = "taxAmount")
    val taxAmount: Int?,
    @a_2(name = "totalAmount")
    val totalAmount: Int?
)
