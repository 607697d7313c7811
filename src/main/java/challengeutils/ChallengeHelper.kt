package challengeutils

import android.content.Context

/**
 * Keeps, on the device, the challenges whose prize notice the user has already been shown.
 */
object ChallengeHelper {

    private const val PREFERENCES = "ChallengeHelper"
    private const val KEY_READ = "read_challenges"

    fun markRead(context: Context, challengeId: String) {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        val read = preferences.getStringSet(KEY_READ, emptySet()).orEmpty() + challengeId
        preferences.edit().putStringSet(KEY_READ, read).apply()
    }
}
