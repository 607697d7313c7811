/*
 * Models a JSON object with one optional invoiceId field, held as a ProductId and null when
 * absent.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId

@JsonClass(generateAdapter = true)
data class SellMembershipResult(
    @Json(name = "invoiceId")
    val invoiceId: ProductId? = null
)
