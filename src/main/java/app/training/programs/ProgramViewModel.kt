/*
 * Loads training programs for the wizard's choices into LiveData that a screen can observe, and
 * pages through further results. loadPrograms must run first: it stores the repository and
 * selection that loadMore reuses, resets the paging offset, and picks the aspiration query or the
 * goal query from the training target. Each request, with the loading and error LiveData, goes to
 * addResourceWithStatus, which feeds programs.
 */
package app.training.programs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgram
import com.solnotor.mywellness.sdk.android.training.model.UserTrainingTargetTypes
import analytics.AnalyticsTracker
import app.network.api.addResourceWithStatus
import app.training.TrainingRepository
import wizard.WizardSelection

class ProgramViewModel : ViewModel() {
    val programs = MediatorLiveData<List<TrainingProgram>>()
    val loading = MutableLiveData<Boolean>()
    /**
     * Holds a flag and an optional message; it is never exposed outside this class.
     */
    private val error = MutableLiveData<Pair<Boolean, String?>>()

    /**
     * Start index of the last page requested; 0 means only the first page has been asked for.
     */
    private var offset = 0
    private var wizardSelection: WizardSelection = WizardSelection()
    /**
     * Set only by loadPrograms, so calling loadMore before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var trainingProgramRepository: TrainingRepository


    fun loadPrograms(trainingProgramRepository: TrainingRepository, wizardSelection: WizardSelection) {
        this.wizardSelection = wizardSelection
        // Both fields are stored before the target check, so even an unmatched target leaves
        // loadMore able to run.
        this.trainingProgramRepository = trainingProgramRepository

        when (wizardSelection.trainingTarget) {
            UserTrainingTargetTypes.Wellness, UserTrainingTargetTypes.Sports -> {
                offset = 0
                // The facility id is read on each request, so a changed selection applies to the
                // next page.
                val userFacility = AnalyticsTracker.SELECTED_FACILITY_ID
                programs.addResourceWithStatus(
                    trainingProgramRepository.fetchWorkouts(
                        userFacility,
                        wizardSelection.timesForWeek,
                        wizardSelection.timeForWorkout,
                        wizardSelection.expertiseLevel,
                        wizardSelection.goal
                    ),
                    loading,
                    error
                )
            }

            UserTrainingTargetTypes.Aspirations -> {
                offset = 0
                val userFacility = AnalyticsTracker.SELECTED_FACILITY_ID
                programs.addResourceWithStatus(
                    trainingProgramRepository.fetchWorkoutsByAspirationMap(
                        userFacility,
                        wizardSelection.timesForWeek,
                        wizardSelection.timeForWorkout,
                        wizardSelection.expertiseLevel,
                        wizardSelection.aspiration
                    ),
                    loading,
                    error
                )
            }

            else -> Unit
        }
    }

    fun loadMore() {
        // Pages are ten wide: the first call asks for 10 to 20, the next for 20 to 30.
        offset += 10
        val userFacility = AnalyticsTracker.SELECTED_FACILITY_ID

        programs.addResourceWithStatus(
            // The next page keeps the first page's filter: the aspirations, or else the goal.
            if (wizardSelection.trainingTarget == UserTrainingTargetTypes.Aspirations)
                trainingProgramRepository.fetchWorkoutsByAspirationMap(userFacility, wizardSelection.timesForWeek,
                    wizardSelection.timeForWorkout, wizardSelection.expertiseLevel, wizardSelection.aspiration, offset, offset + 10)
            else trainingProgramRepository.fetchWorkouts(
                userFacility,
                wizardSelection.timesForWeek,
                wizardSelection.timeForWorkout,
                wizardSelection.expertiseLevel,
                wizardSelection.goal,
                offset,
                offset + 10
            ),
            loading,
            error
        )
    }

    companion object
}
