/*
 * Wraps each request declared in TrainingProgramService in a method that returns an ApiResult
 * instead of a Retrofit Call. The Requests object is fetched and configured once, while the
 * instance is built. Every method then hands a lambda to the private call helper, which passes
 * that object and its training member to the inherited send. Bodies for workout searches and
 * performed activities are built here as maps of enum names and plain values.
 */
package api

import android.content.Context
import app.R
import app.network.api.BaseApiClient
import app.network.api.BaseApiClient.ClientConfig
import app.network.api.addScheme
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.WorkoutSession
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.SpecificGoalTypes
import com.solnotor.mywellness.sdk.android.aspirations.model.AspirationMap
import com.solnotor.mywellness.sdk.android.common.model.BodyMeasures
import com.solnotor.mywellness.sdk.android.common.model.ExpertiseLevelTypes
import com.solnotor.mywellness.sdk.android.training.model.ActivityPage
import com.solnotor.mywellness.sdk.android.training.model.ActivitySearchResult
import com.solnotor.mywellness.sdk.android.training.model.NewTrackingActivityTypes
import com.solnotor.mywellness.sdk.android.training.model.TimeForWorkoutTypes
import com.solnotor.mywellness.sdk.android.training.model.TimesForWeekTypes
import com.solnotor.mywellness.sdk.android.training.model.TrackingActivity
import com.solnotor.mywellness.sdk.android.training.model.Training
import com.solnotor.mywellness.sdk.android.training.model.TrainingPlanSearchFilters
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgram
import com.solnotor.mywellness.sdk.android.training.model.TrainingWizardOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import resource.ApiResult
import retrofit2.Call
import java.util.Date

/**
 * The training service (programs, workouts, the activity catalogue and performed activities) on
 * the core service address, sent with the device account's name as bearer. Each call blocks its
 * thread (the suspending ones move to the IO dispatcher); a thrown request error comes back as a
 * failed result.
 */
class TrainingProgramApi(
    context: Context,
    config: ClientConfig
) : BaseApiClient(context, config) {

    /**
     * Envelopes for replies whose payload sits under one key named like the property, for example
     * the program under training. The name and the aspiration map are nullable with a null
     * default, and the workouts list defaults to empty.
     */
    class NameResponse(val name: String? = null)
    class TrainingResponse(val training: Training)
    class WorkoutSessionResponse(val workoutSession: WorkoutSession)
    class AspirationMapResponse(val aspirationMap: AspirationMap? = null)
    class WorkoutsResponse(val workouts: List<TrainingProgram> = emptyList())
    class TrackingActivityResponse(val trackingActivity: TrackingActivity)

    /**
     * Obtained with getOrCreate for the core service address after addScheme, then passed to
     * configureClient. As a property initializer this runs during construction, so the context
     * must already resolve R.string.core_service_address.
     */
    private val requests: ApiClient.Requests =
        ApiClient.Requests.getOrCreate(context.getString(R.string.core_service_address).addScheme()).also { configureClient(it) }

    /**
     * Every public method goes through here: the lambda picks one TrainingProgramService request
     * and send executes it against requests. A change to how calls are sent belongs in this one
     * place.
     */
    private fun <T> call(request: (TrainingProgramService) -> Call<T>): ApiResult<T> = send(requests, requests.training, request)

    fun getTrainingProgramName(trainingProgramId: String, facilityId: String): ApiResult<NameResponse> =
        call { it.trainingProgramName(trainingProgramId, facilityId) }

    fun getTrainingProgramWithSuggestions(trainingProgramId: String, facilityId: String): ApiResult<TrainingResponse> =
        call { it.trainingProgram(trainingProgramId, facilityId) }

    fun getWorkoutSession(workoutId: String, facilityId: String): ApiResult<WorkoutSessionResponse> =
        call { it.workoutSession(workoutId, facilityId) }

    fun getWizardOptions(facilityId: String): ApiResult<TrainingWizardOptions> = call { it.wizardOptions(facilityId) }

    fun getAspirationMap(): ApiResult<AspirationMapResponse> = call { it.aspirationMap() }

    fun getWorkouts(
        facilityId: String,
        frequency: TimesForWeekTypes?,
        duration: TimeForWorkoutTypes?,
        level: ExpertiseLevelTypes?,
        specificGoal: SpecificGoalTypes?,
        from: Int,
        to: Int
    ): ApiResult<WorkoutsResponse> = call {
        // Each enum filter goes out as its constant name, and a null filter becomes a null map
        // entry. For example, a null frequency with a level set gives a null frequency and the
        // level's name.
        it.workouts(mapOf("facilityId" to facilityId, "frequency" to frequency?.name, "duration" to duration?.name,
            "level" to level?.name, "specificGoal" to specificGoal?.name, "from" to from, "to" to to))
    }

    fun getWorkoutsByAspirations(
        facilityId: String,
        frequency: TimesForWeekTypes?,
        duration: TimeForWorkoutTypes?,
        level: ExpertiseLevelTypes?,
        aspirations: AspirationMap?,
        from: Int,
        to: Int
    ): ApiResult<WorkoutsResponse> = call {
        // Posts to the same Workouts request as getWorkouts, but the map carries the whole
        // AspirationMap under aspirations and has no specificGoal entry.
        it.workouts(mapOf("facilityId" to facilityId, "frequency" to frequency?.name, "duration" to duration?.name,
            "level" to level?.name, "aspirations" to aspirations, "from" to from, "to" to to))
    }

    fun searchActivities(
        facilityId: String,
        text: String?,
        from: Int?,
        to: Int?,
        filter: List<NewTrackingActivityTypes>
    ): ApiResult<ActivityPage> = call { it.searchActivities(facilityId, text, from, to, filter.map { type -> type.name }) }

    fun getTrackingActivity(physicalActivityId: String): ApiResult<TrackingActivityResponse> =
        call { it.trackingActivity(physicalActivityId) }

    fun performActivity(
        facilityId: String,
        physicalActivityId: String,
        isGym: Boolean?,
        performedOn: Date,
        properties: List<BodyMeasures>
    ): ApiResult<ActivitySearchResult> = call {
        // Each BodyMeasures becomes a small map of its property name, unit name and value as a
        // Double, so a value of 72 is sent as 72.0. Null fields stay null, and an empty properties
        // list sends an empty list.
        it.performActivity(mapOf("facilityId" to facilityId, "physicalActivityId" to physicalActivityId,
            "isGym" to isGym, "performedOn" to performedOn,
            "properties" to properties.map { property ->
                mapOf("physicalProperty" to property.physicalProperty?.name,
                    "measureUnit" to property.measureUnit?.name, "value" to property.value?.toDouble())
            }))
    }

    /**
     * withContext suspends the caller while the same blocking call runs on the IO pool, so the
     * calling thread is not held during the request.
     */
    suspend fun getSuggestedTrainingPrograms(facilityId: String): ApiResult<List<TrainingProgram>> =
        withContext(Dispatchers.IO) { call { it.suggestedTrainingPrograms(facilityId) } }

    /**
     * The two arguments are passed in the service's facilityId-first order, and trainingPlanApiUrl
     * goes out as the facilityUrl query.
     */
    suspend fun getTrainingPlanSearchFilters(trainingPlanApiUrl: String?, facilityId: String): ApiResult<TrainingPlanSearchFilters> =
        withContext(Dispatchers.IO) { call { it.trainingPlanSearchFilters(facilityId, trainingPlanApiUrl) } }
}
