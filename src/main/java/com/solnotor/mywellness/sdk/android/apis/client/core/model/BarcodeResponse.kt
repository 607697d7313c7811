/*
 * Holds an optional barcode string that defaults to null, under the key "barcode".
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BarcodeResponse(
    @Json(name = "barcode")
    var barcode: String? = null
)
