package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json

/**
 * Whether the user may use an entity, and the purchase to upsell when not.
 */
data class PermissionInfo(
    @Json(name = "allowed") val allowed: Boolean? = null,
    @Json(name = "purchaseInfo") val purchaseInfo: Any? = null,
    @Json(name = "purchaseId") val purchaseId: String? = null
) {
    fun isAllowed(): Boolean = allowed == true
}
