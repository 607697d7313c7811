package com.solnotor.mywellness.sdk.android.core.model

/**
 * A staff assignment; passed on without reading its fields.
 */
class StaffAssignment
