/*
 * Holds one page of the activity catalogue. The items and categoryOrder lists default to empty,
 * but uncategorized defaults to null, so callers must null-check it before iterating.
 */
package com.solnotor.mywellness.sdk.android.training.model

import com.squareup.moshi.Json

data class ActivityPage(
    @Json(name = "items") val items: List<PhysicalActivity> = emptyList(),
    @Json(name = "categoryOrder") val categoryOrder: List<ActivityCategoryTypes> = emptyList(),
    @Json(name = "uncategorized") val uncategorized: List<PhysicalActivity>? = null
)
