package com.solnotor.mywellness.sdk.android.core.model

/**
 * A facility's public profile; mapped by the app's own functions.
 */
class FacilityPublicProfileDto
