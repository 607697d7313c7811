/*
 * Pairs a field name with an error message, and both default to null.
 */
package com.solnotor.mywellness.sdk.android.apis.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewErrorResponse(
        @Json(name = "field") var field: String? = null,
        @Json(name = "errorMessage") var errorMessage: String? = null
)
