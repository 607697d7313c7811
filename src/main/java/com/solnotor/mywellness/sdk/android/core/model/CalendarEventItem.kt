package com.solnotor.mywellness.sdk.android.core.model

/**
 * One event of a calendar search; mapped by the app's own sync.
 */
class CalendarEventItem
