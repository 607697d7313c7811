/*
 * A time zone read from JSON. Missing id, display name and offset fall back to Kotlin defaults, so
 * only name can be null.
 */
package com.solnotor.mywellness.sdk.android.core.model

import com.squareup.moshi.Json

data class TimeZoneData(
    @Json(name = "timeZoneId") val timeZoneId: String = "0",
    @Json(name = "name") val name: String? = null,
    @Json(name = "displayName") val displayName: String = "",
    @Json(name = "offset") val offset: Int = 0
)
