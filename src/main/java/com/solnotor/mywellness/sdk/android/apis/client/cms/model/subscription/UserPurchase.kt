/*
 * Immutable purchase record that Moshi maps to and from JSON through a generated adapter; every
 * field is nullable, so a key missing from the payload leaves its property null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.subscription

import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPurchase(
    @Json(name = "seller") val seller: String?,
    @Json(name = "receiptId") val receiptId: String?,
    @Json(name = "originalTransactionId") val originalTransactionId: String?,
    @Json(name = "skuContentId") val skuContentId: String?,
    @Json(name = "isTrial") val isTrial: Boolean?,
    @Json(name = "startDate") val startDate: Date?,
    @Json(name = "endDate") val endDate: Date?
)
