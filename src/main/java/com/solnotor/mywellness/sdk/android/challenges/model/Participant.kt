/*
 * Holds a challenge participant's id, name and pictures.
 */
package com.solnotor.mywellness.sdk.android.challenges.model

import com.squareup.moshi.Json

/**
 * pictureUrl and imageUrl are separate nullable fields, and nothing here fills one from the other.
 */
data class Participant(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "pictureUrl") val pictureUrl: String? = null,
    @Json(name = "imageUrl") val imageUrl: String? = null
)
