package com.solnotor.mywellness.sdk.android.core.model

/**
 * A facility profile; passed on without reading its fields.
 */
class FacilityProfile
