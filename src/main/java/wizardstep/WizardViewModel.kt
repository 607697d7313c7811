package wizardstep

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.AnalyticsTracker
import app.network.api.addResourceWithStatus
import app.training.TrainingRepository
import com.solnotor.mywellness.sdk.android.common.model.ExpertiseLevelTypes
import com.solnotor.mywellness.sdk.android.training.model.TimeForWorkoutTypes
import com.solnotor.mywellness.sdk.android.training.model.TimesForWeekTypes
import com.solnotor.mywellness.sdk.android.training.model.TrainingWizardOptions
import com.solnotor.mywellness.sdk.android.training.model.UserTrainingTargetTypes
import com.solnotor.mywellness.v2.features.training.program.wizard.WizardStep
import wizard.WizardSelection

/**
 * The wizard's state, shared by its pages: the choices the facility offers (loaded once per
 * initialize) and the answers given so far.
 */
class WizardViewModel : ViewModel() {

    val options = MediatorLiveData<TrainingWizardOptions>()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Pair<Boolean, String?>>()

    /** The answers so far, handed to the next screen when the last page is answered. */
    val trainingTarget = WizardSelection()

    fun initialize(context: Context, repository: TrainingRepository) {
        options.addResourceWithStatus(
            repository.loadWizardOptions(AnalyticsTracker.SELECTED_FACILITY_ID),
            loading,
            error
        )
    }

    /** Records the choice at position on the step's page; a value the app doesn't know is left unset. */
    fun select(step: WizardStep, position: Int) {
        val choices = options.value ?: return
        when (step) {
            WizardStep.FREQUENCY -> trainingTarget.timesForWeek = valueOf<TimesForWeekTypes>(choices.timesForWeek[position].value)
            WizardStep.DURATION -> trainingTarget.timeForWorkout = valueOf<TimeForWorkoutTypes>(choices.timeForWorkout[position].value)
            WizardStep.LEVEL -> trainingTarget.expertiseLevel = valueOf<ExpertiseLevelTypes>(choices.expertiseLevels[position].value)
            WizardStep.GOAL -> {
                val option = choices.userTrainingTarget[position]
                trainingTarget.targetType = valueOf<UserTrainingTargetTypes>(option.value) ?: UserTrainingTargetTypes._Undefined
                trainingTarget.specificTargets = option.specificTargets
                trainingTarget.specificTarget = null
            }
        }
    }

    private inline fun <reified T : Enum<T>> valueOf(name: String?): T? =
        enumValues<T>().firstOrNull { it.name == name }
}
