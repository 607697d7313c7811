/*
 * Holds the four optional fields of a JSON error body, each of which may be absent.
 */
package com.solnotor.mywellness.sdk.android.apis.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse(
        @Json(name = "statusCode") var statusCode: Int?,
        @Json(name = "error") var error: String?,
        @Json(name = "message") val message: String?,
        @Json(name = "errorType") val errorType: String?
)
