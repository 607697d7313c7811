package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import moshi.ext.a_2
import moshi.ext.b_2

/**
 * The JSON key "products" maps to productList. When the key is absent, the list defaults to empty.
 */
@b_2(generateAdapter = true)
data class ProductGroup(
    @a_2(name = "products") val productList: List<Product> = emptyList()
)
