/*
 * Holds an access code reply; each property maps to the same JSON name and is null when missing.
 */
package com.solnotor.mywellness.sdk.android.apis.client.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessCodeResponse(
    @Json(name = "content")
    var `content`: kotlin.String? = null,
    @Json(name = "expiration")
    var `expiration`: kotlin.String? = null,
    @Json(name = "size")
    var `size`: kotlin.Double? = null
)
