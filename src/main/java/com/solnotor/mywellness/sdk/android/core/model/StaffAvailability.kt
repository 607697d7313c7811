package com.solnotor.mywellness.sdk.android.core.model

/**
 * The availability of a staff member; passed on without reading its fields.
 */
class StaffAvailability
