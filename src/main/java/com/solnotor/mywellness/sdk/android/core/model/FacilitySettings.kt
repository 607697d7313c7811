package com.solnotor.mywellness.sdk.android.core.model

/**
 * A facility's settings; passed on without reading its fields.
 */
class FacilitySettings
