/*
 * A mutable id and name pair, mapped to JSON by Moshi's generated adapter; keys absent from the
 * JSON stay null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Skus(
    @Json(name = "id")
    var id: String? = null,
    @Json(name = "name")
    var name: String? = null
)
