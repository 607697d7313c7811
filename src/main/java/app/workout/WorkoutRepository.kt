package app.workout

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.CurrentWorkoutSession
import com.solnotor.mywellness.sdk.android.training.model.CurrentWorkout
import com.solnotor.mywellness.sdk.android.training.model.TrainingItem
import com.solnotor.mywellness.sdk.android.training.model.TrainingPlan
import java.util.Date

/**
 * The user's training kept on the device: the training plan of the selected facility with its
 * workouts, the workout session under way, and when they were last synced with the backend. One
 * instance per process.
 */
class WorkoutRepository private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** When the last workout sync finished (as [WorkoutSyncer][app.sync.WorkoutSyncer] wrote it), null before the first. */
    var lastSyncDate: String?
        get() = preferences.getString(KEY_LAST_SYNC, null)
        set(value) = preferences.edit().putString(KEY_LAST_SYNC, value).apply()

    val trainingPlan: TrainingPlan?
        get() = preferences.getString(KEY_TRAINING_PLAN, null)?.let { gson.fromJson(it, TrainingPlan::class.java) }

    fun saveTrainingPlan(plan: TrainingPlan) {
        preferences.edit().putString(KEY_TRAINING_PLAN, gson.toJson(plan)).apply()
    }

    val workouts: List<TrainingItem>
        get() = preferences.getString(KEY_WORKOUTS, null)
            ?.let { gson.fromJson<List<TrainingItem>>(it, object : TypeToken<List<TrainingItem>>() {}.type) } ?: emptyList()

    /** The user's current workout session as last synced, null before the first sync. */
    var currentWorkoutSession: CurrentWorkoutSession?
        get() = preferences.getString(KEY_CURRENT_SESSION, null)?.let { gson.fromJson(it, CurrentWorkoutSession::class.java) }
        set(value) = preferences.edit().putString(KEY_CURRENT_SESSION, gson.toJson(value)).apply()

    /** The session under way as the My Movement card shows it, null when there is none. */
    val currentWorkout: CurrentWorkout?
        get() = currentWorkoutSession?.currentSession?.let {
            CurrentWorkout(it.name, it.subtitle, it.pictureUrl, it.date ?: Date(), it.exercises.orEmpty())
        }

    /** Adds [workouts] to the stored ones. */
    fun saveWorkouts(workouts: List<TrainingItem>) {
        preferences.edit().putString(KEY_WORKOUTS, gson.toJson(this.workouts + workouts)).apply()
    }

    fun clearWorkouts() {
        preferences.edit().remove(KEY_WORKOUTS).apply()
    }

    /** The workout link kept to be opened after the start, null when there is none. */
    fun getPendingLink(): String? = preferences.getString(KEY_PENDING_LINK, null)

    companion object {
        private const val PREFERENCES = "WorkoutRepository"
        private const val KEY_LAST_SYNC = "lastSyncDate"
        private const val KEY_TRAINING_PLAN = "trainingPlan"
        private const val KEY_WORKOUTS = "workouts"
        private const val KEY_CURRENT_SESSION = "currentWorkoutSession"
        private const val KEY_PENDING_LINK = "pendingLink"
        private val gson = Gson()

        @Volatile
        private var instance: WorkoutRepository? = null

        @JvmStatic
        fun get(context: Context): WorkoutRepository = instance ?: synchronized(this) {
            instance ?: WorkoutRepository(context).also { instance = it }
        }

        @JvmStatic
        fun getInstance(context: Context): WorkoutRepository = get(context)
    }
}
