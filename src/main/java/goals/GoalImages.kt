package goals

import com.solnotor.mywellness.sdk.android.training.model.SpecificGoal

/** The picture a specific goal is shown with. */
object GoalImages {
    fun getImage(goal: SpecificGoal): String? = goal.pictureUrl
}
