package workout

import com.solnotor.mywellness.sdk.android.training.model.ExerciseDetail
import com.solnotor.mywellness.sdk.android.training.model.WorkoutExercise

/** One row of a workout's physical activities: its exercise and the exercise's detail. */
data class PhysicalActivityItem(
    val exercise: WorkoutExercise? = null,
    val detail: ExerciseDetail? = null
)
