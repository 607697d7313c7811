package com.solnotor.mywellness.sdk.android.core.model

/**
 * A facility's public profile; passed on without reading its fields.
 */
class FacilityPublicProfile2
