/*
 * Holds one purchase-history entry: a timestamp string, a nested Details object and a list of
 * operation strings, each null when missing.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseHistoryItem(

    @Json(name = "datetime")
    val datetime: String?,
    @Json(name = "details")
    val details: Details?,
    @Json(name = "operations")
    val operations: List<String>?
)
