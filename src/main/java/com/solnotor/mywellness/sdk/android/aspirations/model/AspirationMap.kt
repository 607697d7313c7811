package com.solnotor.mywellness.sdk.android.aspirations.model

/**
 * The user's aspiration map; callers pass it through without reading its fields.
 */
class AspirationMap
