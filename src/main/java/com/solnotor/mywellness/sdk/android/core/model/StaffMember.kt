package com.solnotor.mywellness.sdk.android.core.model

import com.squareup.moshi.Json

/**
 * A staff member with the profile the staff cache stores.
 */
data class StaffMember(
    @Json(name = "name") val name: String? = null,
    @Json(name = "profile") val profile: Profile? = null
) {
    data class Profile(
        @Json(name = "firstName") val firstName: String? = null,
        @Json(name = "lastName") val lastName: String? = null,
        @Json(name = "email") val email: String? = null,
        @Json(name = "rating") val rating: Double? = null,
        @Json(name = "age") val age: Int? = null,
        @Json(name = "photoUrl") val photoUrl: String? = null,
        @Json(name = "role") val role: String? = null
    )
}
