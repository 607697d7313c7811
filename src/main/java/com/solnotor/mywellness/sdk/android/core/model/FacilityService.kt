package com.solnotor.mywellness.sdk.android.core.model

/**
 * A service a facility offers; passed on without reading its fields.
 */
class FacilityService
