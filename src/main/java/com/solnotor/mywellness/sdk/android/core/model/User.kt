package com.solnotor.mywellness.sdk.android.core.model

import com.squareup.moshi.Json

/**
 * One of the user's other accounts, as the users-to-merge answer describes it: its id, name,
 * contacts, picture and when it was last used (epoch milliseconds).
 */
data class User(
    @Json(name = "facilityUserId") val userId: String,
    @Json(name = "firstName") val firstName: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "pictureUrl") val photo: String? = null,
    @Json(name = "lastAccess") val lastAccess: Long = 0L
)
