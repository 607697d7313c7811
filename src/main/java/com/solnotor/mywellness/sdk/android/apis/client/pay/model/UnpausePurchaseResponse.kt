/*
 * Holds one nullable string, read from and written to the JSON key res.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnpausePurchaseResponse(
    @Json(name = "res")
    val res: String?
)
