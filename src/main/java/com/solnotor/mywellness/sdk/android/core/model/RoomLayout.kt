package com.solnotor.mywellness.sdk.android.core.model

/**
 * The room layout of a class; passed on without reading its fields.
 */
class RoomLayout
