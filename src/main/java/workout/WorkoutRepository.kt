package workout

import android.content.Context
import android.content.SharedPreferences

/**
 * The workout state kept on the device. The splash reads the link a workout left pending for the
 * next start.
 */
class WorkoutRepository private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** The pending workout link, null when none is pending. */
    fun getPendingLink(): String? = preferences.getString(KEY_PENDING_LINK, null)

    companion object {
        private const val PREFERENCES = "WorkoutRepository"
        private const val KEY_PENDING_LINK = "pendingLink"

        @Volatile
        private var instance: WorkoutRepository? = null

        fun getInstance(context: Context): WorkoutRepository =
            instance ?: synchronized(this) {
                instance ?: WorkoutRepository(context).also { instance = it }
            }
    }
}
