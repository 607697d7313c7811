package com.solnotor.mywellness.sdk.android.core.model

/**
 * One event of a calendar page; passed on without reading its fields.
 */
class EventItem
