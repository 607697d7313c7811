package com.solnotor.mywellness.sdk.android.apis.client.pay.model.stripe

import com.squareup.moshi.Json

/**
 * The facility's connected payment account; a capability reads "active" when it can be used.
 */
data class ConnectedAccountInfo(
    @Json(name = "capabilities") val capabilities: Capabilities? = null
) {
    data class Capabilities(
        @Json(name = "card") val card: String? = null,
        @Json(name = "bank") val bank: String? = null
    )
}
