package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * OtpConfirmBody
 */
@JsonClass(generateAdapter = true)
data class OtpConfirmBody (
    @Json(name = "otp") val otp: kotlin.String? = null,
    @Json(name = "oneTimeToken") val oneTimeToken: kotlin.String? = null,
    @Json(name = "socialNetworkType") val socialNetworkType: SocialNetworkType? = null
)
