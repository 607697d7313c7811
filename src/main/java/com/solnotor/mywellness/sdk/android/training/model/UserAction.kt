package com.solnotor.mywellness.sdk.android.training.model

import com.squareup.moshi.Json
import java.util.Date

/**
 * An action of the user's action plan, with what is to do on each day.
 */
data class UserAction(
    @Json(name = "id") val id: String = "",
    @Json(name = "type") val type: UserActionTypes? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "days") val days: List<Day> = emptyList()
) {
    data class Day(
        @Json(name = "date") val date: Date,
        @Json(name = "userHasToDoActions") val userHasToDoActions: Boolean? = null,
        @Json(name = "timesDone") val timesDone: Int? = null
    )
}
