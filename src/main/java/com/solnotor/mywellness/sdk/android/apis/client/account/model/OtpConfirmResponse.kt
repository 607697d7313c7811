package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * OtpConfirmResponse
 */
@JsonClass(generateAdapter = true)
data class OtpConfirmResponse (
    @Json(name = "token") val token: kotlin.String? = null,
    @Json(name = "userId") val userId: kotlin.String? = null,
    @Json(name = "result") val result: SocialNetworkResult? = null
)
