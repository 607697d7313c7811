/*
 * A named list of strings read from JSON; both name and items may be null.
 */
package com.solnotor.mywellness.sdk.android.core.model

import com.squareup.moshi.Json

data class NamedListData(
    @Json(name = "name") val name: String? = null,
    @Json(name = "items") val items: List<String>? = null
)
