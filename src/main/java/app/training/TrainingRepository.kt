/*
 * Loads training data for a facility from a remote API and hands each result to the UI as LiveData
 * wrapped in a Resource, which moves from loading to success or error. Most one-shot loads create
 * a fresh LiveData per call, post loading at once, then run the API call on the network executor
 * and post the outcome. Activity search, tracking-activity lookup and performed-activity tracking
 * instead post into shared fields that the getters expose, so observers can attach before or after
 * a load starts. Suggested programs and plan search filters go through NetworkBoundResource
 * subclasses that use local storage together with the network.
 */
package app.training

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.base.BaseRepository
import workout.toWorkout
import com.solnotor.mywellness.sdk.android.aspirations.model.AspirationMap
import com.solnotor.mywellness.sdk.android.common.model.BodyMeasures
import com.solnotor.mywellness.sdk.android.common.model.ExpertiseLevelTypes
import com.solnotor.mywellness.sdk.android.training.model.ActivityPage
import com.solnotor.mywellness.sdk.android.training.model.ActivitySearchResult
import com.solnotor.mywellness.sdk.android.training.model.NewTrackingActivityTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.SpecificGoalTypes
import com.solnotor.mywellness.sdk.android.training.model.TimeForWorkoutTypes
import com.solnotor.mywellness.sdk.android.training.model.TimesForWeekTypes
import com.solnotor.mywellness.sdk.android.training.model.Training
import com.solnotor.mywellness.sdk.android.training.model.TrainingItem
import com.solnotor.mywellness.sdk.android.training.model.TrainingPlanSearchFilters
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgram
import com.solnotor.mywellness.sdk.android.training.model.TrainingWizardOptions
import com.solnotor.mywellness.sdk.android.training.model.TrackingActivity
import com.solnotor.mywellness.sdk.android.training.model.Workout
import com.solnotor.mywellness.v2.data.training.program.local.TrainingProgramStorage
import resource.ApiError
import resource.ApiResult
import resource.ApiSuccess
import common.AppExecutors
import resource.NetworkBoundResource
import resource.Resource
import api.TrainingProgramApi
import java.util.Date

class TrainingRepository(
    storage: TrainingProgramStorage,
    service: TrainingProgramApi
) : BaseRepository<TrainingProgramStorage, TrainingProgramApi>(storage, service) {

    /**
     * Shared by every search call, so overlapping searches post into one stream and the last
     * response to arrive is what observers keep.
     */
    private val searchResults = MutableLiveData<Resource<ActivityPage>>()
    /**
     * Read-only view of searchResults returned by getSearchResults, so callers can observe but not
     * post.
     */
    private val searchResultData: LiveData<Resource<ActivityPage>> = searchResults

    private val trackingActivityResult = MutableLiveData<Resource<TrackingActivity>>()
    private val trackingActivityData: LiveData<Resource<TrackingActivity>> = trackingActivityResult

    /**
     * Only trackPerformedActivity posts here; getPerformedActivity exposes the same stream.
     */
    private val performedActivityResult = MutableLiveData<Resource<ActivitySearchResult>>()
    private val performedActivityData: LiveData<Resource<ActivitySearchResult>> = performedActivityResult

    fun loadSuggestedTrainingPrograms(
        facilityId: String,
        forceFetch: Boolean
    ) : LiveData<Resource<List<TrainingProgram>>> = SuggestedProgramsResource(
            forceFetch,
            facilityId
    ).asLiveData()


    /**
     * Any non-success response becomes an error with an empty message and null data, so the reason
     * from the API is dropped.
     */
    fun loadTrainingProgramName(trainingProgramId: String, facilityId: String) : MutableLiveData<Resource<String>> {
        val trainingProgramName = MutableLiveData<Resource<String>>()
        // postValue is used here and in the executor block because the result is posted from a
        // background thread; the loading state is queued before the request runs.
        trainingProgramName.postValue(Resource.loading())

        AppExecutors.networkIO().execute {

            when(val response = service.getTrainingProgramName(trainingProgramId, facilityId)) {
                is ApiSuccess -> trainingProgramName.postValue(Resource.success(response.body.name ?: ""))
                else -> trainingProgramName.postValue(Resource.error("", null))
            }

        }

        return trainingProgramName

    }

    fun loadTrainingProgramWithSuggestions(trainingProgramId: String, facilityId: String) : MutableLiveData<Resource<Pair<Training, Boolean>>> {
        val trainingProgramWithSuggestions = MutableLiveData<Resource<Pair<Training, Boolean>>>()
        trainingProgramWithSuggestions.postValue(Resource.loading())

        AppExecutors.networkIO().execute {

            // Reads the cached suggestions on the network thread before the call; the Boolean in
            // the result is true only if that cache is non-empty, and it is filled by
            // SuggestedProgramsResource.
            val suggestions = storage.getSuggestedTrainingPrograms()
            when(val response = service.getTrainingProgramWithSuggestions(trainingProgramId, facilityId)) {
                is ApiSuccess -> trainingProgramWithSuggestions.postValue(Resource.success(Pair(response.body.training, suggestions.isNotEmpty())))
                else -> trainingProgramWithSuggestions.postValue(Resource.error("", null))
            }
        }

        return trainingProgramWithSuggestions
    }

    fun loadWorkoutSession(workoutId: String, facilityId: String) : MutableLiveData<Resource<TrainingItem>> {
        val workoutSessionData = MutableLiveData<Resource<TrainingItem>>()
        workoutSessionData.postValue(Resource.loading())

        AppExecutors.networkIO().execute {

            when(val response = service.getWorkoutSession(workoutId, facilityId)) {
                is ApiSuccess -> workoutSessionData.postValue(Resource.success(response.body.workoutSession.toWorkout()))
                else -> workoutSessionData.postValue(Resource.error("", null))
            }
        }

        return workoutSessionData
    }

    fun loadAspirationMap(): MutableLiveData<Resource<AspirationMap>> {
        val aspirationMap = MutableLiveData<Resource<AspirationMap>>()
        aspirationMap.postValue(Resource.loading())

        AppExecutors.networkIO().execute {
            (service.getAspirationMap() as? ApiSuccess)?.body?.aspirationMap?.let {
                aspirationMap.postValue(Resource.success(it))
            } ?: run {
                aspirationMap.postValue(Resource.error("", null))
            }
        }

        return aspirationMap
    }

    /**
     * Paging defaults here start at 1 (from 1 to 10), unlike searchActivitiesFiltered, whose
     * defaults start at 0.
     */
    fun fetchWorkouts(facilityId: String, frequency: TimesForWeekTypes?, duration: TimeForWorkoutTypes?, level: ExpertiseLevelTypes?, specificGoal: SpecificGoalTypes?, from: Int = 1, to: Int = 10) : LiveData<Resource<List<TrainingProgram>>> {
        val workouts = MutableLiveData<Resource<List<TrainingProgram>>>()
        workouts.postValue(Resource.loading())

        AppExecutors.networkIO().execute {
            when(val response = service.getWorkouts(facilityId, frequency, duration, level, specificGoal, from, to)) {
                is ApiSuccess -> workouts.postValue(Resource.success(response.body.workouts))
                else -> workouts.postValue(Resource.error("", null))
            }
        }

        return workouts
    }

    /**
     * Same flow as fetchWorkouts, but it filters by an AspirationMap instead of a
     * SpecificGoalTypes value; a null map is passed through to the API unchanged.
     */
    fun fetchWorkoutsByAspirationMap(facilityId: String, frequency: TimesForWeekTypes?, duration: TimeForWorkoutTypes?, level: ExpertiseLevelTypes?, aspirations: AspirationMap?, from: Int = 1, to: Int = 10) : LiveData<Resource<List<TrainingProgram>>> {
        val workouts = MutableLiveData<Resource<List<TrainingProgram>>>()
        workouts.postValue(Resource.loading())

        AppExecutors.networkIO().execute {
            when(val response = service.getWorkoutsByAspirations(facilityId, frequency, duration, level, aspirations, from, to)) {
                is ApiSuccess -> workouts.postValue(Resource.success(response.body.workouts))
                else -> workouts.postValue(Resource.error("", null))
            }
        }

        return workouts
    }

    /** The choices the program wizard offers at the facility (frequencies, durations, levels, targets). */
    fun loadWizardOptions(facilityId: String): LiveData<Resource<TrainingWizardOptions>> {
        val options = MutableLiveData<Resource<TrainingWizardOptions>>()
        options.postValue(Resource.loading())

        AppExecutors.networkIO().execute {
            when (val response = service.getWizardOptions(facilityId)) {
                is ApiSuccess -> options.postValue(Resource.success(response.body))
                else -> options.postValue(Resource.error("", null))
            }
        }
        return options
    }

    /**
     * Turns a page size into an end index: from 20 and size 10 request the range 20 to 30 for the
     * single given type.
     */
    fun searchActivitiesByType(
        facilityId: String,
        from: Int,
        size: Int,
        filter: NewTrackingActivityTypes
    ) = searchActivitiesFiltered(
        facilityId = facilityId,
        from = from,
        to = from + size,
        filter = listOf(filter)
    )

    /**
     * Free-text search over Class and Sport activities that always starts at 0, so size is also
     * the end index.
     */
    fun searchActivities(facilityId: String, size: Int, text: String) = searchActivitiesFiltered(
        facilityId = facilityId,
        from = 0,
        to = size,
        filter = listOf(NewTrackingActivityTypes.Class, NewTrackingActivityTypes.Sport),
        text = text
    )

    /**
     * from and to are nullable and go to the API as they are, so passing null leaves the range up
     * to the service.
     */
    fun searchActivitiesFiltered(
        facilityId: String,
        from: Int? = 0,
        to: Int? = 10,
        filter: List<NewTrackingActivityTypes> = listOf(
            NewTrackingActivityTypes.Class,
            NewTrackingActivityTypes.Sport
        ),
        text: String? = null
    ) : LiveData<Resource<ActivityPage>> {
        // Each call resets the shared stream to loading, so observers of getSearchResults see the
        // switch even if another caller started the search.
        searchResults.postValue(Resource.loading())

        AppExecutors.networkIO().execute {
            when (val response =
                service.searchActivities(facilityId, text, from, to, filter)) {
                is ApiSuccess -> {
                    searchResults.postValue(Resource.success(response.body))
                }
                else -> searchResults.postValue(Resource.error("", null))
            }
        }
        // Returns the shared field itself, so the caller's LiveData and getSearchResults emit the
        // same values.
        return searchResults
    }

    fun getSearchResults() = searchResultData

    /**
     * Unlike most loads here, an ApiError keeps its message in the error Resource; other failures
     * get an empty message.
     */
    fun loadTrackingActivity(physicalActivityId: String) :LiveData<Resource<TrackingActivity>> {
        trackingActivityResult.postValue(Resource.loading())

        AppExecutors.networkIO().execute {
            when (val response = service.getTrackingActivity(physicalActivityId)) {
                is ApiSuccess -> {
                    trackingActivityResult.postValue(Resource.success(response.body.trackingActivity))
                }
                is ApiError -> trackingActivityResult.postValue(Resource.error(response.message, null))
                else -> trackingActivityResult.postValue(Resource.error("", null))
            }
        }
        // The mutable field is returned typed as LiveData; getTrackingActivity hands out the same
        // instance.
        return trackingActivityResult
    }

    fun getTrackingActivity() = trackingActivityData

    /**
     * Emits only after trackPerformedActivity has been called; until then it has no value.
     */
    fun getPerformedActivity() = performedActivityData

    /**
     * forceFetch defaults to true, so callers that omit it ask the resource to go to the network.
     */
    fun loadTrainingPlanSearchFilters(
        facilityUrl: String?,
        facilityId: String,
        forceFetch: Boolean = true
    ): LiveData<Resource<TrainingPlanSearchFilters>> =
        TrainingPlanSearchFiltersResource(
            forceFetch, facilityUrl, facilityId
        ).asLiveData()

    /**
     * performedOn and properties are sent to the API unchanged; isGym may be null and is passed
     * through as null.
     */
    fun trackPerformedActivity(
        facilityId: String,
        physicalActivityId: String,
        isGym: Boolean?,
        performedOn: Date,
        properties: List<BodyMeasures>,
    ): LiveData<Resource<ActivitySearchResult>> {
        // Loading is posted before the request is queued, so a second call while one is pending
        // shows loading again on the shared stream.
        performedActivityResult.postValue(Resource.loading())

        AppExecutors.networkIO().execute {
            when (val response = service.performActivity(
                facilityId,
                physicalActivityId,
                isGym,
                performedOn,
                properties
            )) {
                is ApiSuccess -> {
                    performedActivityResult.postValue(Resource.success(response.body))
                }
                is ApiError -> {
                    // The API's error message is kept, so the UI can show why tracking failed.
                    performedActivityResult.postValue(Resource.error(response.message, null))
                }
                else -> performedActivityResult.postValue(Resource.error("", null))
            }
        }
        return performedActivityResult
    }

    /**
     * Uses the cached suggested programs list and refreshes it from the network when the cache
     * holds nothing.
     */
    private inner class SuggestedProgramsResource(
        forceFetch: Boolean,
        private val facilityId: String
    ) : NetworkBoundResource<List<TrainingProgram>, List<TrainingProgram>>(forceFetch) {
        override suspend fun createCall(): ApiResult<List<TrainingProgram>> =
            service.getSuggestedTrainingPrograms(facilityId = facilityId)

        override suspend fun loadFromDb(): List<TrainingProgram> =
            storage.getSuggestedTrainingPrograms()

        /**
         * Calls deleteFeaturedTrainingPrograms before writing the new suggestions; this order
         * keeps the delete from removing the list that was just saved.
         */
        override suspend fun saveCallResult(item: List<TrainingProgram>) {
                storage.deleteFeaturedTrainingPrograms()
                storage.setSuggestedTrainingPrograms(item)
        }

        override suspend fun shouldFetch(data: List<TrainingProgram>?): Boolean {
            // A fetch is wanted only when the stored list is null or empty, so a list cached once
            // is kept until it is cleared elsewhere.
            return data.isNullOrEmpty()
        }

    }

    /**
     * facilityUrl is nullable and goes to the service as trainingPlanApiUrl together with
     * facilityId.
     */
    private inner class TrainingPlanSearchFiltersResource(
        forceFetch: Boolean,
        private val facilityUrl: String?,
        private val facilityId: String
    ) : NetworkBoundResource<TrainingPlanSearchFilters, TrainingPlanSearchFilters>(forceFetch) {
        override suspend fun createCall(): ApiResult<TrainingPlanSearchFilters> {
            return service.getTrainingPlanSearchFilters(
                trainingPlanApiUrl = facilityUrl, facilityId = facilityId
            )
        }

        /**
         * May return null when nothing has been stored yet, which the nullable type allows.
         */
        override suspend fun loadFromDb(): TrainingPlanSearchFilters? =
            storage.getTrainingPlanSearchFilters()

        /**
         * Each successful fetch overwrites the stored filters with the response.
         */
        override suspend fun saveCallResult(item: TrainingPlanSearchFilters) {
            storage.setTrainingPlanSearchFilters(item)
        }

        // Search filters are always refreshed from the network
        override suspend fun shouldFetch(data: TrainingPlanSearchFilters?): Boolean {
            return true
        }
    }
}
