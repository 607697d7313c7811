/*
 * Holds a piece of equipment the user can log in to.
 */
package com.solnotor.mywellness.sdk.android.core.model

import com.squareup.moshi.Json

/**
 * equipmentCode is text defaulting to "0", isKiosk defaults to false, and the rest default to
 * null.
 */
data class EquipmentLogin(
    @Json(name = "id") val id: String? = null,
    @Json(name = "equipmentCode") val equipmentCode: String = "0",
    @Json(name = "name") val name: String? = null,
    @Json(name = "isKiosk") val isKiosk: Boolean = false,
    @Json(name = "image") val image: String? = null
)
