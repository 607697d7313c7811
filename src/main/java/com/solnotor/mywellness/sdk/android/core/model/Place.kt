package com.solnotor.mywellness.sdk.android.core.model

/**
 * A place (station) of a room layout; passed on without reading its fields.
 */
class Place
