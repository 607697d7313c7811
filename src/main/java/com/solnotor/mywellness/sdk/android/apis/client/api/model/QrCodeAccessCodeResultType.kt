package com.solnotor.mywellness.sdk.android.apis.client.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With no generated adapter, Moshi's enum adapter maps the JSON strings AccessAllowed,
 * AccessDenied and Unknown to these constants.
 */
@JsonClass(generateAdapter = false)
enum class QrCodeAccessCodeResultType {
    @Json(name = "AccessAllowed") accessAllowed,

    @Json(name = "AccessDenied") accessDenied,

    @Json(name = "Unknown") unknown;
}
