package com.solnotor.mywellness.v2.data.user.local

import android.content.Context
import android.content.SharedPreferences
import storage.ClearableStorage
import java.util.Date

/**
 * The signed-in user's data kept on the device: when steps were last read from Google Fit and
 * Samsung Health, so the next sync starts there.
 */
class UserStorage(context: Context) : ClearableStorage {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** Epoch milliseconds of the last Google Fit sync, 0 before the first. */
    fun getLastGoogleFitSync(): Long = preferences.getLong(KEY_GOOGLE_FIT_SYNC, 0L)

    fun setLastGoogleFitSync(date: Date) {
        preferences.edit().putLong(KEY_GOOGLE_FIT_SYNC, date.time).apply()
    }

    /** Epoch milliseconds of the last Samsung Health sync, 0 before the first. */
    fun getLastSHealthSync(): Long = preferences.getLong(KEY_SHEALTH_SYNC, 0L)

    fun setLastSHealthSync(date: Date) {
        preferences.edit().putLong(KEY_SHEALTH_SYNC, date.time).apply()
    }

    override fun clear() {
        preferences.edit().clear().apply()
    }

    private companion object {
        const val PREFERENCES = "UserStorage"
        const val KEY_GOOGLE_FIT_SYNC = "lastGoogleFitSync"
        const val KEY_SHEALTH_SYNC = "lastSHealthSync"
    }
}
