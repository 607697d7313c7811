package com.solnotor.mywellness.sdk.android.core.model

/**
 * A calendar event as the calendar service returns it; mapped by the app's own service.
 */
class CalendarEvent
