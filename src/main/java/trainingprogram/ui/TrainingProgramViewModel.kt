/*
 * Holds the state behind the training program screens. It lazily builds two repositories from the
 * application context, starts loads through them and republishes their results on LiveData fields
 * that fragments observe. Each load attaches the repository's LiveData to a MediatorLiveData
 * through a ResultCallback, which toggles the shared loading flag and copies data into the
 * matching result field. The ids it sends come from setTrainingProgramIds and
 * setSelectedWorkoutId, so those must be set before loadWorkout, loadProgram or confirmNewProgram.
 * fetchStatus and confirmNewProgram return a new LiveData on every call rather than reusing a
 * field.
 */
package trainingprogram.ui

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.training.model.Training
import com.solnotor.mywellness.sdk.android.training.model.TrainingItem
import com.solnotor.mywellness.v2.data.training.program.local.TrainingProgramStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import resource.Resource
import resource.ResultCallback
import analytics.AnalyticsTracker
import api.TrainingProgramApi
import app.training.TrainingRepository
import api.ApiClient
import app.sync.UserRepository2

class TrainingProgramViewModel : ViewModel() {
    /**
     * Both repositories start null and are created on first use by the matching getter, then
     * reused for the view model's lifetime.
     */
    private var programRepository: TrainingRepository? = null
    private var userRepository: UserRepository2? = null
    private var trainingProgramId: String = ""
    /**
     * Defaults to the tracker's selected facility as read when the view model is created;
     * setTrainingProgramIds replaces it.
     */
    private var facilityId: String = AnalyticsTracker.SELECTED_FACILITY_ID
    var wizardShown: Boolean = false

    /**
     * Builds the repository only while none is cached, using the application context so the cached
     * instance keeps no reference to the caller's activity, and returns the cached instance on
     * later calls.
     */
    private fun getProgramRepository(context: Context): TrainingRepository {
        if (programRepository == null) {
            synchronized(this) {

                val ctx = context.applicationContext
                val storage = TrainingProgramStorage(ctx)
                val version = SdkVersionConfig
                val service = TrainingProgramApi(ctx, version)
                programRepository = TrainingRepository(storage, service)

            }
        }
        return programRepository!!
    }

    /**
     * Same lazy pattern as getProgramRepository, but for the user repository used by fetchStatus.
     */
    private fun getUserRepository(context: Context): UserRepository2 {
        if (userRepository == null) {
            synchronized(this) {

                val ctx = context.applicationContext
                val storage = UserStorage(ctx)
                val version = SdkVersionConfig
                val service = ApiClient(ctx, version)
                userRepository = UserRepository2(ctx, storage, service)

            }
        }
        return userRepository!!
    }



    /**
     * Shared by loadWorkout, loadProgram and createProgram: each sets it true when its source
     * reports loading and false on success or error.
     */
    val loading = MutableLiveData<Boolean>()


    val workoutResult = MediatorLiveData<Pair<Training, Boolean>>()
    /**
     * Each call attaches another repository LiveData to workoutResult. On error the pair carried
     * by the error is still published, so observers can receive null.
     */
    fun loadWorkout(context: Context) {
        val result = getProgramRepository(context).loadTrainingProgramWithSuggestions(trainingProgramId, facilityId)
        workoutResult.addSource(result, object : ResultCallback<Pair<Training, Boolean>>() {
            override fun onLoading() {
                super.onLoading()
                loading.value = true
            }

            override fun onSuccess(data: Pair<Training, Boolean>) {
                loading.value = false
                workoutResult.value = data
            }

            override fun onError(data: Pair<Training, Boolean>?, message: String) {
                super.onError(data, message)
                loading.value = false
                workoutResult.value = data
            }
        })
    }


    val selectedWorkoutId = MediatorLiveData<String>()

    val programResult = MediatorLiveData<TrainingItem>()
    /**
     * An unset selectedWorkoutId is sent as an empty string. Unlike loadWorkout, an error only
     * clears loading and leaves programResult at its last value.
     */
    fun loadProgram(context: Context) {
        val result = getProgramRepository(context).loadWorkoutSession(selectedWorkoutId.value ?: "", facilityId)
        programResult.addSource(result, object : ResultCallback<TrainingItem>() {
            override fun onLoading() {
                super.onLoading()
                loading.value = true
            }

            override fun onSuccess(data: TrainingItem) {
                loading.value = false
                programResult.value = data
            }

            override fun onError(data: TrainingItem?, message: String) {
                super.onError(data, message)
                loading.value = false
            }
        })
    }

    /**
     * Returns a new LiveData that starts as loading and resolves once: the source is removed on
     * the first success or error, so later repository updates are ignored. It queries the
     * tracker's selected facility, not the facilityId field.
     */
    fun fetchStatus(context: Context): LiveData<Resource<Boolean>> {
        val actionResult = MediatorLiveData<Resource<Boolean>>()
        actionResult.value = Resource.loading()
        val repository = getUserRepository(context)
        val menuLd = repository.getFacilityUserActions(AnalyticsTracker.SELECTED_FACILITY_ID)
        actionResult.addSource(menuLd, object : ResultCallback<List<String>>() {
            override fun onError(data: List<String>?, message: String) {
                actionResult.removeSource(menuLd)
                // An error carries false as its data along with the message.
                actionResult.setValue(Resource.error(message, false))
            }

            override fun onSuccess(data: List<String>) {
                actionResult.removeSource(menuLd)
                // the facility enables the program wizard through this action code
                actionResult.setValue(Resource.success(data.contains("tp_wizard")))
            }
        })
        return actionResult
    }

    fun setSelectedWorkoutId(workoutId: String) {
        selectedWorkoutId.value = workoutId
    }

    /**
     * Call before loadWorkout and confirmNewProgram, since the loads they start read both fields.
     */
    fun setTrainingProgramIds(trainingProgramId: String, facilityId: String) {
        this.trainingProgramId = trainingProgramId
        this.facilityId = facilityId
    }


    val createdProgramId = MediatorLiveData<String>()

    /**
     * The program is assigned to the member; the result goes to createdProgramId. A failed call
     * with no data emits null, which the screen shows as an error.
     */
    private fun createProgram(context: Context) {
        // Sends the program and facility ids last passed to setTrainingProgramIds.
        val result = getProgramRepository(context).loadTrainingProgramName(trainingProgramId, facilityId)
        createdProgramId.addSource(result, object : ResultCallback<String>() {
            override fun onLoading() {
                super.onLoading()
                loading.value = true
            }

            override fun onSuccess(data: String) {
                loading.value = false
                createdProgramId.value = data
            }

            override fun onError(data: String?, message: String) {
                super.onError(data, message)
                loading.value = false
                createdProgramId.value = data

            }
        })
    }

    /**
     * Shows an OK/Cancel dialog bound to the activity's lifecycle and returns a LiveData with the
     * choice; OK also starts createProgram. If the dialog is dismissed without pressing either
     * button, the returned LiveData gets no value.
     */
    fun confirmNewProgram(context: FragmentActivity): LiveData<Boolean> {
        val confirmation = MutableLiveData<Boolean>()
        val builder = MaterialDialog(context)
        builder.lifecycleOwner(context)
        builder.message(R.string.confirm_new_training_program_msg)
        builder.positiveButton(R.string.common_ok) {
            confirmation.value = true
            createProgram(context)
        }
        builder.negativeButton(R.string.common_cancel) {
            confirmation.value = false
        }
        builder.show()
        return confirmation

    }
}
