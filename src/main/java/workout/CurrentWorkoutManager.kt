package workout

import android.content.Context
import app.workout.WorkoutRepository
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.CurrentWorkoutSession

/** The user's current workout as the device last synced it (WorkoutSyncer); none before a sync. */
object CurrentWorkoutManager {

    fun getCurrentWorkout(context: Context): CurrentWorkoutSession =
        WorkoutRepository.get(context).currentWorkoutSession ?: CurrentWorkoutSession()
}
