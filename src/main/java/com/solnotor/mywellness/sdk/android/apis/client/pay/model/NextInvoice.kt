package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wrapper object that contains all properties representing the upcoming customer's bill
 */
@JsonClass(generateAdapter = true)
public data class NextInvoice(
    @Json(name = "attemptAt")
    val attemptAt: Int?,
    @Json(name = "couponId")
    val couponId: String?,
    @Json(name = "discount")
    val discount: Int?,
    @Json(name = "totalAmount")
    val totalAmount: Int?,
    @Json(name = "netAmount")
    val netAmount: Int?,
    @Json(name = "taxAmount")
    val taxAmount: Int?,
)
