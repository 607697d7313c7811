package prefs

import android.content.SharedPreferences

/** The string set stored under [key], or [default] when none is stored. */
fun SharedPreferences.stringSetPreference(key: String, default: Set<String>): Set<String> =
    getStringSet(key, default) ?: default

/** Adds [value] to the string set under [key]; true when it was not in the set yet. */
fun SharedPreferences.add(key: String, value: String): Boolean = editStringSet(key) { it.add(value) }

/** Removes [value] from the string set under [key]; true when it was in the set. */
fun SharedPreferences.remove(key: String, value: String): Boolean = editStringSet(key) { it.remove(value) }

// The stored set must not be modified in place, so a copy is changed and written back.
private inline fun SharedPreferences.editStringSet(key: String, change: (MutableSet<String>) -> Boolean): Boolean {
    val values = getStringSet(key, emptySet()).orEmpty().toMutableSet()
    val changed = change(values)
    if (changed) edit().putStringSet(key, values).apply()
    return changed
}
