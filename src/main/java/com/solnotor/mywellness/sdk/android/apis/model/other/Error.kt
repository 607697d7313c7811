package com.solnotor.mywellness.sdk.android.apis.model.other

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class for Error model
 */
@JsonClass(generateAdapter = true)
data class Error(
    @Json(name = "field") val field: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "details") val details: String?,
    @Json(name = "errorMessage") val errorMessage: String?
)
