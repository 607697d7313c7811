/*
 * Wraps one calendar item's details under the JSON key "item"; the item is null when that key is
 * missing.
 */
package com.solnotor.mywellness.sdk.android.core.model

import com.squareup.moshi.Json

data class ItemDetailsResponse(
    @Json(name = "item") val item: ItemDetails? = null
)
