package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.Json

/** The account service's answer to whether an account uses an e-mail address. */
public data class EmailCheckResponse(
    @Json(name = "exists") val exists: Boolean? = null,
)
