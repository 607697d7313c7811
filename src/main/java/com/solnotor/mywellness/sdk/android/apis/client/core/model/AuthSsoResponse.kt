/*
 * Wraps an optional SSO token that defaults to null, under the key "ssoAuthToken".
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthSsoResponse(
    @Json(name = "ssoAuthToken")
    var ssoAuthToken: String? = null
)
