package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json

/**
 * The enduser service's answer to an access-link request: the link that opens the facility's
 * companion app (lc.CoreRepository.getTgAppLink reads it).
 */
class TgAppAccessLink(
    @Json(name = "url")
    val url: String? = null
)
