package com.solnotor.mywellness.sdk.android.core.model

/**
 * The room layout of a class as shown to the user; passed on without reading its fields.
 */
class DisplayRoomLayout
