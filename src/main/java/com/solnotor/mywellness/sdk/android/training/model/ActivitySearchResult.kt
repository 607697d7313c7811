/*
 * Carries one result of an activity search. Every property is nullable except success, which
 * defaults to false, so a result built without it reads as unsuccessful.
 */
package com.solnotor.mywellness.sdk.android.training.model

import com.squareup.moshi.Json

data class ActivitySearchResult(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "moves") val moves: Int? = null,
    @Json(name = "calories") val calories: Int? = null,
    @Json(name = "success") val success: Boolean = false
)
