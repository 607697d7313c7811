package com.solnotor.mywellness.sdk.android.core.model

import com.squareup.moshi.Json
import java.util.Date

data class User(
    @Json(name = "userId") val userId: String = "",
    @Json(name = "firstName") val firstName: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "photo") val photo: String? = null,
    @Json(name = "lastAccess") val lastAccess: Date? = null
)
