package com.solnotor.mywellness.sdk.android.core.model

/**
 * A facility the user can join; passed on without reading its fields.
 */
class AvailableFacility
