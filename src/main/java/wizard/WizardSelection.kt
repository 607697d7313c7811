package wizard

import com.google.gson.Gson
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.SpecificGoalTypes
import com.solnotor.mywellness.sdk.android.aspirations.model.AspirationMap
import com.solnotor.mywellness.sdk.android.common.model.ExpertiseLevelTypes
import com.solnotor.mywellness.sdk.android.training.model.SpecificGoal
import com.solnotor.mywellness.sdk.android.training.model.TimeForWorkoutTypes
import com.solnotor.mywellness.sdk.android.training.model.TimesForWeekTypes
import com.solnotor.mywellness.sdk.android.training.model.UserTrainingTargetTypes

/**
 * The answers given in the training-program wizard: how often and how long, the level, the target
 * type with the specific goals (or sports) offered under it, and the one picked. It travels from
 * screen to screen as JSON (toJson, read back with Gson).
 */
data class WizardSelection(
    var targetType: UserTrainingTargetTypes = UserTrainingTargetTypes._Undefined,
    var timesForWeek: TimesForWeekTypes? = null,
    var timeForWorkout: TimeForWorkoutTypes? = null,
    var expertiseLevel: ExpertiseLevelTypes? = null,
    var specificTargets: List<SpecificGoal> = emptyList(),
    var specificTarget: SpecificGoal? = null,
    var aspirations: AspirationMap? = null
) {
    /** The target type, under the name the program list and the sport grid read it by. */
    val trainingTarget: UserTrainingTargetTypes get() = targetType

    /** The goal of the specific target picked. */
    val goal: SpecificGoalTypes? get() = specificTarget?.type

    /** The specific target picked, which heads the suggested programs. */
    val program: SpecificGoal? get() = specificTarget

    val aspiration: AspirationMap? get() = aspirations

    fun toJson(): String = Gson().toJson(this)
}
