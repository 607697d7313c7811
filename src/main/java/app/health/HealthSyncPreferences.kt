/*
 * Keeps the user's chosen health data source in the default shared preferences under a single key.
 * Each select method overwrites that value through apply, which writes asynchronously, and
 * listPreference reads it back.
 */
package app.health

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

class HealthSyncPreferences(private val context: Context) {
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun selectGoogleFit() {
        preferences.edit().putString(LIST_PREFERENCE, GOOGLE_FIT).apply()
    }

    val listPreference: String?
        get() {
            // Returns NONE when no selection has been stored yet.
            return preferences.getString(LIST_PREFERENCE, NONE)
        }

    fun selectNone() {
        preferences.edit().putString(LIST_PREFERENCE, NONE).apply()
    }

    fun selectSamsungHealth() {
        preferences.edit().putString(LIST_PREFERENCE, SAMSUNG_HEALTH).apply()
    }

    companion object {
        private const val LIST_PREFERENCE = "list_preference"

        /**
         * These are the exact strings written to preferences; readers compare against them, so
         * changing one leaves earlier saved selections unmatched.
         */
        const val NONE = "none"
        const val GOOGLE_FIT = "Google Fit"
        const val SAMSUNG_HEALTH = "S Healtht"
    }
}
