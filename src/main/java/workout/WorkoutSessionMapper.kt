package workout

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.WorkoutSession
import com.solnotor.mywellness.sdk.android.training.model.TrainingItem
import com.solnotor.mywellness.sdk.android.training.model.WorkoutItem

/**
 * A program's workout session as the workout screens and rows show it: its name, duration, MOVEs
 * and exercises, each with its equipment (the exercise's subtitle), picture and video.
 */
fun WorkoutSession.toWorkout(): TrainingItem = TrainingItem(
    id = id, name = name, imageUrl = pictureUrl, duration = duration, moves = moves, countExe = exercises.orEmpty().size,
    exercises = exercises.orEmpty().map { WorkoutItem(it.name, it.subtitle, it.imageUrl, it.videoUrl) }
)
