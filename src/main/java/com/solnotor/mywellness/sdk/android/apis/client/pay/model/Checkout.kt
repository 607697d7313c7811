/*
 * A checkout session with its connected account and redirect URL; all three default to null when
 * absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json

data class Checkout(
    @Json(name = "sessionId") val sessionId: String? = null,
    @Json(name = "connectedAccountId") val connectedAccountId: String? = null,
    @Json(name = "redirectUrl") val redirectUrl: String? = null
)
