/*
 * A challenge category's id and name, both defaulting to empty strings.
 */
package com.solnotor.mywellness.sdk.android.challenges.model

import com.squareup.moshi.Json

data class Category(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = ""
)
