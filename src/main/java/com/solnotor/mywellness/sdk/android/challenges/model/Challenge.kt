package com.solnotor.mywellness.sdk.android.challenges.model

import com.squareup.moshi.Json
import java.util.Date

/**
 * A challenge with its dates, rules, prizes and participants.
 */
data class Challenge(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "imageUrl") val imageUrl: String? = null,
    @Json(name = "pictureUrl") val pictureUrl: String = "",
    @Json(name = "date") val date: Date? = null,
    @Json(name = "startDate") val startDate: Date = Date(0),
    @Json(name = "endDate") val endDate: Date = Date(0),
    @Json(name = "participantsCount") val participantsCount: Int = 0,
    @Json(name = "participantsType") val participantsType: ChallengeParticipantsTypes? = null,
    @Json(name = "hasPrizes") val hasPrizes: Boolean = false,
    @Json(name = "prizes") val prizes: List<Prize>? = null,
    // The scoring rules the challenge applies (the rules screen shows one row each).
    @Json(name = "firstRule") val firstRule: Boolean = false,
    @Json(name = "secondRule") val secondRule: Boolean = false,
    @Json(name = "thirdRule") val thirdRule: Boolean = false,
    @Json(name = "fourthRule") val fourthRule: Boolean = false,
    @Json(name = "fifthRule") val fifthRule: Boolean = false,
    @Json(name = "sixthRule") val sixthRule: Boolean = false,
    // A standing's entry: the member's score and who the member is (toChallenge reads them).
    @Json(name = "score") val score: Double? = null,
    @Json(name = "firstName") val firstName: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "gender") val gender: String? = null,
    @Json(name = "facilityName") val facilityName: String? = null,
    // A personal record's entry: its value with the unit it is in, its kind, and the category it is listed under.
    @Json(name = "value") val value: String = "",
    @Json(name = "unit") val unit: String = "",
    @Json(name = "kind") val kind: String? = null,
    @Json(name = "categoryId") val categoryId: String? = null
) {
    /** When a record was set (its date). */
    val `when`: Date get() = date ?: startDate

    /** Whole days until the end, counting today; 0 once it ended. */
    val daysLeft: Int
        get() = daysLeft(endDate)

    companion object {
        /** Whole days until [end], counting today; 0 once it ended. */
        fun daysLeft(end: Date): Int =
            (end.time - System.currentTimeMillis()).let { if (it <= 0L) 0 else (java.util.concurrent.TimeUnit.MILLISECONDS.toDays(it) + 1).toInt() }
    }
}
