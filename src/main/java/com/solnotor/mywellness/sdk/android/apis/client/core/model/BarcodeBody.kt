/*
 * Request body that pairs a facility id with a barcode. Both are non-null strings, so the JSON
 * must supply both.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BarcodeBody(
    @Json(name = "facilityId")
    var facilityId: String,
    @Json(name = "barcode")
    var barcode: String
)
