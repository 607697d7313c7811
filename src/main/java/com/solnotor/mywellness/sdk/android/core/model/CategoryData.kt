/*
 * Holds a category's id, name, description, code and pictures.
 */
package com.solnotor.mywellness.sdk.android.core.model

import com.squareup.moshi.Json

/**
 * id defaults to the text "0" rather than empty text, and name defaults to empty text. The other
 * fields default to null.
 */
data class CategoryData(
    @Json(name = "id") val id: String = "0",
    @Json(name = "name") val name: String = "",
    @Json(name = "description") val description: String? = null,
    @Json(name = "iconUrl") val iconUrl: String? = null,
    @Json(name = "pictureUrl") val pictureUrl: String? = null,
    @Json(name = "code") val code: String? = null
)
