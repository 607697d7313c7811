package com.solnotor.mywellness.sdk.android.challenges.model

/**
 * A challenge the facility offers; the repository passes it on without reading its fields.
 */
class FacilityChallenge
