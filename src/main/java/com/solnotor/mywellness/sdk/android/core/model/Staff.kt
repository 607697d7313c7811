package com.solnotor.mywellness.sdk.android.core.model

/**
 * A staff member; passed on without reading its fields.
 */
class Staff
