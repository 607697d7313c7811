/*
 * Wraps the products listed under the JSON key "products", empty when absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductGroup(
    @Json(name = "products") val productList: List<Product> = emptyList()
)
