package com.solnotor.mywellness.sdk.android.core.model

/**
 * The details of a calendar event; passed on without reading its fields.
 */
class CalendarEventDetails
