package com.solnotor.mywellness.sdk.android.core.model

/**
 * An event the user booked (or waits for), as the user's events call returns it.
 */
class UserEvent : CalendarEvent()
