package com.solnotor.mywellness.sdk.android.core.model

/**
 * One booked event of the user's bookings; mapped by the app's own sync.
 */
class BookedEventItem
