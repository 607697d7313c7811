package com.solnotor.mywellness.sdk.android.core.model

/**
 * A kind of facility a chain offers; passed on without reading its fields.
 */
class FacilityType
