package com.solnotor.mywellness.sdk.android.core.model

/**
 * A staff member free for a service slot; passed on without reading its fields.
 */
class AvailableStaff
