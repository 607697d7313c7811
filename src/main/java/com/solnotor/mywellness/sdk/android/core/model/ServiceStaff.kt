package com.solnotor.mywellness.sdk.android.core.model

/**
 * A staff member of a service; passed on without reading its fields.
 */
class ServiceStaff
