/*
 * Holds a coach's contact details, profile text and facility.
 */
package com.solnotor.mywellness.sdk.android.core.model

import com.squareup.moshi.Json

/**
 * Every field is nullable and defaults to null, including facility, which is a whole
 * FacilityModel. languages is a single String, not a list, so any splitting into separate
 * languages is left to the reader.
 */
data class CoachData(
    @Json(name = "userId") val userId: String? = null,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "role") val role: String? = null,
    @Json(name = "firstName") val firstName: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "photoUrl") val photoUrl: String? = null,
    @Json(name = "bio") val bio: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "specialty") val specialty: String? = null,
    @Json(name = "languages") val languages: String? = null,
    @Json(name = "nationality") val nationality: String? = null,
    @Json(name = "facility") val facility: FacilityModel? = null
)
