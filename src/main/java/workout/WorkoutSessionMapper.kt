package workout

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.WorkoutSession
import com.solnotor.mywellness.sdk.android.training.model.TrainingItem

/** A program's workout session as the workout row shown for it: its id and name. */
fun WorkoutSession.toWorkout(): TrainingItem = TrainingItem(id = id, name = name)
