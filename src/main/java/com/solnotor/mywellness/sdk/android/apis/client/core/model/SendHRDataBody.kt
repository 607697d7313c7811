/*
 * Body sending one hrValue of a given type for a meeting; hrValue may be null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json

data class SendHRDataBody(
    @Json(name = "hrValue") val hrValue: Int?,
    @Json(name = "meetingId") val meetingId: String,
    @Json(name = "type") val type: String
)
