/*
 * The signed-in user's profile as Moshi reads it from JSON: identity, contacts, pictures, bio,
 * country and language, level and rank, weekly goal, gender, measurement system, body measures,
 * last activity, device, nickname, phone and time zone. Every field but userId is nullable and
 * becomes null when the JSON leaves it out, while userId falls back to its default.
 */
package com.solnotor.mywellness.sdk.android.core.model

import com.squareup.moshi.Json
import java.util.Date

/**
 * birthDate and lastActivity are java.util.Date rather than the ISO-8601 texts ItemDetails keeps,
 * so the Moshi instance reading this needs a Date adapter. The JSON key nickName fills the
 * property nickname, and timeZoneId is an Int here while TimeZoneData keeps its id as a String.
 */
data class UserData(
    @Json(name = "userId") val userId: String = "",
    @Json(name = "firstName") val firstName: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "photoUrl") val photoUrl: String? = null,
    @Json(name = "coverUrl") val coverUrl: String? = null,
    @Json(name = "bio") val bio: String? = null,
    @Json(name = "birthDate") val birthDate: Date? = null,
    @Json(name = "country") val country: String? = null,
    @Json(name = "language") val language: String? = null,
    @Json(name = "level") val level: Int? = null,
    @Json(name = "rank") val rank: Int? = null,
    @Json(name = "weeklyGoal") val weeklyGoal: Int? = null,
    @Json(name = "gender") val gender: com.solnotor.mywellness.sdk.android.common.model.GenderTypes? = null,
    @Json(name = "legacyGender") val legacyGender: com.solnotor.mywellness.sdk.android.common.model.GenderTypes? = null,
    @Json(name = "measurementSystem") val measurementSystem: com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes? = null,
    @Json(name = "weight") val weight: Double? = null,
    @Json(name = "height") val height: Double? = null,
    @Json(name = "lastActivity") val lastActivity: Date? = null,
    @Json(name = "deviceName") val deviceName: String? = null,
    @Json(name = "nickName") val nickname: String? = null,
    @Json(name = "telephone") val telephone: String? = null,
    @Json(name = "timeZoneId") val timeZoneId: Int? = null
)
