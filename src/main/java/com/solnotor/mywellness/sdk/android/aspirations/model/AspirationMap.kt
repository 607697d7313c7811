package com.solnotor.mywellness.sdk.android.aspirations.model

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * The user's aspiration map: its title and the colours (#RRGGBB) its header is drawn with.
 */
class AspirationMap(
    @Json(name = "title") val title: String? = null,
    @Json(name = "gradientColors") val gradientColors: List<String> = emptyList()
) : Serializable
