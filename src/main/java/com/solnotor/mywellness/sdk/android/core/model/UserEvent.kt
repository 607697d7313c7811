package com.solnotor.mywellness.sdk.android.core.model

/**
 * An event of the user; passed on without reading its fields.
 */
class UserEvent
