package com.solnotor.mywellness.sdk.android.core.model

import com.squareup.moshi.Json

/**
 * The details of a staff member: the facility repository keeps them by [id]; the class screens show
 * the [name] and [profile].
 */
class StaffDetails {
    @Json(name = "id") var id: String? = null
    @Json(name = "name") var name: String? = null
    /** The facility the staff member works at. */
    @Json(name = "facilityId") var facilityId: String? = null
    @Json(name = "profile") var profile: Profile? = null

    class Profile {
        @Json(name = "firstName") var firstName: String? = null
        @Json(name = "lastName") var lastName: String? = null
        @Json(name = "email") var email: String? = null
        @Json(name = "rating") var rating: Double? = null
        @Json(name = "age") var age: Int? = null
        @Json(name = "photoUrl") var photoUrl: String? = null
        @Json(name = "role") var role: String? = null
    }
}
