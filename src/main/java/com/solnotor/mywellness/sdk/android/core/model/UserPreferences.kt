package com.solnotor.mywellness.sdk.android.core.model

/**
 * The user's preferences; passed on without reading its fields.
 */
class UserPreferences
