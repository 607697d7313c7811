package com.solnotor.mywellness.sdk.android.core.model

import com.squareup.moshi.Json

/**
 * The details of a calendar event on one day: the room layout shown to the user.
 */
class CalendarEventDetails {
    @Json(name = "layout") var layout: DisplayRoomLayout? = null
}
