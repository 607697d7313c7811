package com.solnotor.mywellness.sdk.android.core.model

/**
 * The facility information answer; passed on without reading its fields.
 */
class FacilityInfo
