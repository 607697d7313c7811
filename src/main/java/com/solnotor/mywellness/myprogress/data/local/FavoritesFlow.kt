package com.solnotor.mywellness.myprogress.data.local

import android.content.SharedPreferences
import prefs.PreferenceValue

/**
 * A [PreferenceValue] override that always reads the given value
 */
class FavoritesFlow(
    private val value: Set<String>,
    private val preferences: SharedPreferences,
    private val key: String
) : PreferenceValue<Set<String>>(
    preferences,
    key,
    value
) {
    /**
     * Ignores the key and the stored preferences, returning the constructor value every time.
     */
    override fun read(key: String, defValue: Set<String>) = value
}
