package com.solnotor.mywellness.sdk.android.apis.client.cms.model.subscription

import java.util.Date
import moshi.ext.a_2
import moshi.ext.b_2

/**
 * Every property is nullable, so a JSON object that lacks any of these keys still builds an
 * instance with that field left null.
 */
@b_2(generateAdapter = true)
data class UserPurchase(
    @a_2(name = "seller") val seller: String?,
    @a_2(name = "receiptId") val receiptId: String?,
    @a_2(name = "originalTransactionId") val originalTransactionId: String?,
    @a_2(name = "skuContentId") val skuContentId: String?,
    @a_2(name = "isTrial") val isTrial: Boolean?,
    @a_2(name = "startDate") val startDate: Date?,
    @a_2(name = "endDate") val endDate: Date?
)
