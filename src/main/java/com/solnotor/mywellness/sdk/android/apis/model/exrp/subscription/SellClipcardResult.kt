/*
 * Models a JSON object with one optional invoiceKey field; the default null lets the key be
 * absent.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId

@JsonClass(generateAdapter = true)
data class SellClipcardResult(
    @Json(name = "invoiceKey")
    val invoiceKey: ProductId? = null
)
