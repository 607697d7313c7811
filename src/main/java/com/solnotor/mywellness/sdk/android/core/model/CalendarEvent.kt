package com.solnotor.mywellness.sdk.android.core.model

/**
 * A calendar event as a calendar search returns it: the item details of one class on one day.
 */
open class CalendarEvent : ItemDetails()
