package com.solnotor.mywellness.sdk.android.core.model

import com.squareup.moshi.Json

/**
 * The privacy choices the user made for one facility (each consent's id and whether it was
 * accepted); joining another facility of the chain sends them again.
 */
class PrivacySettingsResponse(
    @Json(name = "privacySettings") val privacySettings: List<PrivacySetting>? = null
) {
    class PrivacySetting(
        @Json(name = "id") val id: String,
        @Json(name = "accepted") val accepted: Boolean? = null
    )
}
