package prefs

import android.content.SharedPreferences

/** A value stored under [key] in [preferences], [default] while none is stored; [read] reads it. */
open class PreferenceValue<T>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val default: T
) {
    fun get(): T = read(key, default)

    @Suppress("UNCHECKED_CAST")
    open fun read(key: String, defValue: T): T = preferences.all[key] as T? ?: defValue
}
