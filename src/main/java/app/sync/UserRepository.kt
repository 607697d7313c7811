/*
 * Serves user, facility, challenge and training data to screens as LiveData of Resource. Each
 * method either runs a liveData block on Dispatchers.IO that emits loading and then one success or
 * error, or builds a NetworkBoundResource. With a NetworkBoundResource, shouldFetch judges the
 * locally loaded value, fetchRemote calls the ApiClient, saveCallResult writes to AppPreferences,
 * UserStorage or WorkoutRepository, and loadLocal reads the value back. changeFacility is the
 * longest path: it downloads profiles, resets session and facility state, stores the new facility
 * and runs a workout sync before reporting.
 */
package app.sync

import android.content.Context
import android.content.SyncResult
import android.os.BaseBundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.actionplan.ActionPlanDayCount
import analytics.AnalyticsTracker
import api.ApiClient
import app.facility.FacilityChangeResult
import app.health.HealthSyncPreferences
import app.mapper.FacilityProfileMapper
import resource.ApiResult
import resource.ApiSuccess
import resource.NetworkBoundResource
import resource.Resource
import auth.AccountUtils
import session.SessionManager
import preferences.AppPreferences
import app.sync.WorkoutSyncer
import app.network.api.UrlUtils
import utils.DateUtils2
import app.workout.WorkoutRepository
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeSummary
import com.solnotor.mywellness.sdk.android.challenges.model.ClosedChallenge
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge as FacilityChallenge
import com.solnotor.mywellness.sdk.android.challenges.model.UserChallenge
import com.solnotor.mywellness.sdk.android.common.model.BodyMeasures
import com.solnotor.mywellness.sdk.android.core.model.FacilityPublicProfile2
import com.solnotor.mywellness.sdk.android.training.model.TrainingPlan
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import resource.ApiError
import usermodel.FacilityAreaTile
import usermodel.FacilityUserActions
import usermodel.Leaderboard

/**
 * Adds AppPreferences to the UserStorage and ApiClient handed to UserRepository2. The storage and
 * service used below come from that parent.
 */
open class UserRepository(
        context: Context,
        private val dataStorage: AppPreferences,
        storage: UserStorage,
        service: ApiClient) : UserRepository2(context, storage, service) {

    /**
     * The context parameter is only passed on to the parent, so it is kept here for the IO blocks
     * and the NetworkBoundResource objects that need one.
     */
    private val context2: Context = context

    // Notifications BEGIN
    fun setNotificationPreferences(): LiveData<Resource<Boolean>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            // Every preference stored in the bundle is sent except the filtered keys.
            // BaseBundle.getBoolean returns false for a key that is missing or not a boolean, so
            // such values go out as "false".
            val args: BaseBundle = dataStorage.notificationPreferences
            val keys: Set<String> = args.keySet()
            // skip internal values (FCM)
            val keysFiltered = keys.asSequence().filter { !it.startsWith("com.firebase") }
            val preferencesMap: MutableMap<String, String> = mutableMapOf()
            for (key in keysFiltered) {
                val valueAB: Boolean = args.getBoolean(key)
                preferencesMap[key] = valueAB.toString()
            }
            // The server receives strings, "true" or "false". Any non-success result becomes an
            // error with an empty message.
            val response: ApiResult<Boolean> = service.updateNotificationPreferences(preferencesMap)
            if (response is ApiSuccess) {
                emit(Resource.success(response.value))
            } else {
                emit(Resource.error("", null))
            }
        }
    }
    // Notifications END


    fun updateUserHeight(property: BodyMeasures): LiveData<Resource<String?>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            // The stored profile changes only after the server accepts the height. When no profile
            // is stored, nothing is written locally, but success is still emitted.
            val response: ApiResult<String> = service.updateHeight(property)
            if (response is ApiSuccess) {
                // The stored profile, which the screens read, has the height saved.
                storage.getUserProfile()?.let { it.setHeightCm(property.value!!); storage.setUserProfile(it) }
                emit(Resource.success(response.value))
            } else {
                emit(Resource.error("Unable to update updateUserHeight", null))
            }
        }
    }

    fun changeFacility(facilityId: String): LiveData<Resource<FacilityChangeResult>> {
        return liveData(Dispatchers.IO) {
            // Step 1: get FacilityPublicProfile BEGIN
            emit(Resource.loading())
            // Only a failure to get the chosen facility ends the call with an error. The parent
            // profile below is optional.
            val responseFPP: ApiResult<FacilityPublicProfile2> = service.getFacility(facilityId)
            if (responseFPP !is ApiSuccess) {
                emit(Resource.error("Unable to download the FacilityPublicProfile", null))
                return@liveData
            }
            val newFPP: FacilityPublicProfile = FacilityProfileMapper.map(responseFPP.value)
            var parentFPP: FacilityPublicProfile? = null
            val parentId: String = newFPP.parentId
            // If the parent download fails, parentFPP stays null and the change goes on with the
            // child profile alone.
            if (parentId.isNotBlank()) {
                val responseParentFPP: ApiResult<FacilityPublicProfile2> = service.getFacility(parentId)
                if (responseParentFPP is ApiSuccess) {
                    parentFPP = FacilityProfileMapper.map(responseParentFPP.value)
                }
            }
            // Step 1: get FacilityPublicProfile END

            // S Health and Google Fit settings
            val hadFacility: Boolean = dataStorage.hasFacility()
            // hadFacility and the health sync choice are read here, before the session reset and
            // the facility data clear below. The choice is then applied again after them.
            val healthSyncPreferences = HealthSyncPreferences(context2)
            val healthConnect: String? = healthSyncPreferences.listPreference
            SessionManager.init(context2)
            SessionManager.reset(context2, false)

            // Facility data is cleared when a facility was set before this change, so a user
            // switching between facilities does not keep the old facility's data.
            if (hadFacility) {
                // Runs only when a facility was already set, so a first-time selection skips the
                // clear.
                dataStorage.clearFacilityData()
            }

            // S Health and Google Fit settings
            if (healthConnect == "S Healtht") {
                healthSyncPreferences.selectSamsungHealth()
            } else if (healthConnect == "Google Fit") {
                healthSyncPreferences.selectGoogleFit()
            }

            val facilityStorage = FacilityStorage(context2)
            // Stores the new profile and its parent, which may be null. This happens after the
            // clear so the new values are not wiped.
            facilityStorage.setSelectedFacility(newFPP, parentFPP)

            // Analytics
            AnalyticsTracker.trackFacilityChange(newFPP, parentFPP)

            // Runs the workout sync inline on this IO coroutine, so success is emitted only after
            // it returns. The SyncResult is a fresh one and is not read afterwards.
            WorkoutSyncer.sync(context2, AccountUtils.getAccount(context2), SyncResult())

            val lastSyncDate: String? = WorkoutRepository.get(context2).lastSyncDate
            // The first flag is always true on this path. The second is true only when
            // WorkoutRepository holds a non-blank last sync date after the sync.
            emit(Resource.success(FacilityChangeResult(true, !lastSyncDate.isNullOrBlank())))
        }
    }


    // Action Plan BEGIN
    fun getActionPlanDay(eventViewPastEventsInDays: Int, eventViewFutureEventsInDays: Int): LiveData<Resource<List<ActionPlanDayCount>>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            // Starts from the current moment, time of day included, moved back
            // eventViewPastEventsInDays days.
            val calendar: Calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, -eventViewPastEventsInDays)
            val startTime = calendar.time
            val totalDays = eventViewPastEventsInDays + eventViewFutureEventsInDays
            Log.i("getActionPlanDay", "startDate: " + DateUtils2.format(startTime) + ", totalsDays " + totalDays)

            val dataSource: MutableList<ActionPlanDayCount> = ArrayList()
            // The range is inclusive, so it yields totalDays + 1 entries. For example, past 3 and
            // future 4 give 8 days, from three days ago through four days ahead.
            for (i in 0..totalDays) {
                // Each pass copies startTime before shifting it by i, so every offset counts from
                // the first day rather than adding up across passes.
                val date: Date = startTime.clone() as Date
                DateUtils2.addDays(date, i)
                Log.d("getActionPlanDay", DateUtils2.format(date))

                // The count for each day comes from UserStorage and is narrowed from Long to Int.
                val numberActionPlanDone: Long = storage.getNumberActionPlanDone(date)
                dataSource.add(ActionPlanDayCount(date, numberActionPlanDone.toInt()))
            }
            emit(Resource.success(dataSource))
        }
    }
    // Action Plan END


    // Feature Flag BEGIN
    fun getFeatureFlags(forceFetch: Boolean): LiveData<Resource<Map<String, Boolean>>> {
        return object : NetworkBoundResource<Map<String, Boolean>, Map<String, String>>(forceFetch) {

            override suspend fun shouldFetch(data: Map<String, Boolean>?): Boolean {
                // Only a missing or empty map triggers the service call. forceFetch is passed to
                // the base class instead.
                return (data == null) || data.isEmpty()
            }

            override suspend fun fetchRemote(): ApiResult<Map<String, String>> {
                return service.getFeatureFlags()
            }

            override suspend fun saveCallResult(item: Map<String, String>) {
                // The service returns string values while loadLocal reads a String-to-Boolean map.
                // saveFeatureFlags receives a copy of the fetched map.
                dataStorage.saveFeatureFlags(item.toMap())
            }

            override suspend fun loadLocal(): Map<String, Boolean>? {
                return dataStorage.featureFlags
            }
        }.asLiveData()
    }
    // Feature Flag END


    fun getChallenges(forceFetch: Boolean): LiveData<Resource<List<ChallengeSummary>>> {
        return object : NetworkBoundResource<List<ChallengeSummary>, List<ChallengeSummary>>(forceFetch) {

            /**
             * Evaluated once, when the resource object is created for this call.
             */
            private val isTest: Boolean = UrlUtils.isEnabled(dataStorage.isTestEnvironment())

            override suspend fun shouldFetch(data: List<ChallengeSummary>?): Boolean {
                // In the test environment every call refetches. Otherwise a stored non-empty list
                // is served.
                return (isTest
                        || (data == null)
                        || data.isEmpty())
            }

            override suspend fun fetchRemote(): ApiResult<List<ChallengeSummary>> {
                return service.getChallenges()
            }

            override suspend fun saveCallResult(item: List<ChallengeSummary>) {
                dataStorage.setChallenges(item)
                // Records the save time in epoch milliseconds next to the stored list.
                dataStorage.lastUpdate = Calendar.getInstance().timeInMillis
            }

            override suspend fun loadLocal(): List<ChallengeSummary>? {
                return dataStorage.challenges
            }
        }.asLiveData()
    }

    fun getPersonalRecords(forceFetch: Boolean = false): LiveData<Resource<List<Challenge>>> {
        return object : NetworkBoundResource<List<Challenge>, List<Challenge>>(forceFetch) {
            override suspend fun shouldFetch(data: List<Challenge>?): Boolean {
                // Unlike the other resources here, forceFetch is also checked inside shouldFetch.
                // With it set, a stored non-empty list still leads to a fetch.
                return (data == null) || data.isEmpty() || forceFetch
            }

            override suspend fun fetchRemote(): ApiResult<List<Challenge>> {
                val response: ApiResult<List<Challenge>> = service.allChallenges
                val challenges: List<Challenge>? = (response as? ApiSuccess<List<Challenge>>)?.value
                return response
            }

            override suspend fun saveCallResult(item: List<Challenge>) {
                dataStorage.saveChallenges(item)
            }

            override suspend fun loadLocal(): List<Challenge>? {
                // The stored pairs are reduced to their first elements, so the local list has the
                // same Challenge type that was fetched.
                return dataStorage.pairs.map { pair -> pair.first }.toList()
            }
        }.asLiveData()
    }

    fun getFacilityChallenges(facilityId: String, forceFetch: Boolean): LiveData<Resource<List<FacilityChallenge>>> {
        return object : NetworkBoundResource<List<FacilityChallenge>, List<FacilityChallenge>>(forceFetch) {

            override suspend fun shouldFetch(data: List<FacilityChallenge>?): Boolean {
                // The fetch uses facilityId, but neither the save nor the load passes it to
                // dataStorage.
                return (data == null || data.isEmpty())
            }

            override suspend fun fetchRemote(): ApiResult<List<FacilityChallenge>> {
                return service.getFacilityChallenges(facilityId)
            }

            override suspend fun saveCallResult(item: List<FacilityChallenge>) {
                dataStorage.saveFacilityChallenges(item)
            }

            override suspend fun loadLocal(): List<FacilityChallenge>? {
                return dataStorage.facilityChallenges
            }
        }.asLiveData()
    }

    /**
     * The tiles of the facility's club home. The stored ones are served; the service is read first
     * when [forceFetch] is set, or when [fetchWhenMissing] is set and none are stored.
     */
    fun getMergedFacilityUserActions(facilityId: String, fetchWhenMissing: Boolean, forceFetch: Boolean): LiveData<Resource<List<FacilityAreaTile>>> {
        return object : NetworkBoundResource<List<FacilityAreaTile>, FacilityUserActions>(forceFetch) {

            /**
             * With fetchWhenMissing false, this never asks for a fetch, even when no tiles are
             * stored.
             */
            override suspend fun shouldFetch(data: List<FacilityAreaTile>?): Boolean = fetchWhenMissing && data.isNullOrEmpty()

            override suspend fun fetchRemote(): ApiResult<FacilityUserActions> = service.getFacilityUserActions(facilityId)

            override suspend fun saveCallResult(item: FacilityUserActions) {
                // Only the tiles of the response are kept, stored under facilityId. loadLocal
                // reads them back with the same key.
                dataStorage.saveFacilityAreaTiles(facilityId, item.tiles)
            }

            override suspend fun loadLocal(): List<FacilityAreaTile>? = dataStorage.getFacilityAreaTiles(facilityId)
        }.asLiveData()
    }

    /**
     * The facility's leaderboard as the club home previews it: its first three places and the
     * user's place (numbered as the entries are, -1 when not ranked). Nothing is kept, so every
     * call reads the service.
     */
    fun getFacilitySettings(facilityId: String, forceFetch: Boolean): LiveData<Resource<Leaderboard>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // Asks the service for offset 0 and three items.
        when (val response = service.getLeaderboard(facilityId, 0, 3)) {
            is ApiSuccess -> emit(Resource.success(Leaderboard(
                response.data.items.orEmpty().map {
                    // A missing position counts as 0, and a missing or non-numeric value as a
                    // score of 0.0. Missing name, picture and unit become empty strings.
                    Leaderboard.Entry(it.position ?: 0, it.name.orEmpty(), it.picture.orEmpty(), score = it.value?.toDoubleOrNull() ?: 0.0, detail = it.unit.orEmpty())
                },
                if (response.data.userPosition >= 0) response.data.userPosition.toInt() + 1 else -1
            )))
            is ApiError -> emit(Resource.error(response.message, null))
        }
    }

    fun getTrainingPlan(facilityId: String, forceFetch: Boolean): LiveData<Resource<TrainingPlan>> {
        // The WorkoutRepository is looked up once per call and shared by the save and load hooks.
        val workoutRepository = WorkoutRepository.get(context2)
        return object : NetworkBoundResource<TrainingPlan, TrainingPlan>(forceFetch) {

            override suspend fun shouldFetch(data: TrainingPlan?): Boolean {
                // Any stored plan is served without a fetch, whether or not it has workouts.
                return (data == null)
            }

            override suspend fun fetchRemote(): ApiResult<TrainingPlan> {
                return service.getTrainingPlan(facilityId)
            }

            override suspend fun saveCallResult(item: TrainingPlan) {
                val _workoutRepository: WorkoutRepository = workoutRepository

                // The plan is saved even when it has no workouts.
                _workoutRepository.saveTrainingPlan(item)
                // When the fetched plan has no workouts, the stored workouts are left unchanged.
                // Otherwise they are cleared and replaced by the plan's list.
                if (item.workouts == null || item.workouts.isEmpty()) return

                _workoutRepository.clearWorkouts()
                _workoutRepository.saveWorkouts(item.workouts)
            }

            override suspend fun loadLocal(): TrainingPlan? {
                return workoutRepository.trainingPlan
            }
        }.asLiveData()
    }

    fun getUserChallenges(facilityId: String? = null, forceFetch: Boolean): LiveData<Resource<List<UserChallenge>>> {
        return object : NetworkBoundResource<List<UserChallenge>, List<UserChallenge>>(forceFetch) {

            override suspend fun shouldFetch(data: List<UserChallenge>?): Boolean {
                return (data == null
                        || data.isEmpty())
            }

            override suspend fun fetchRemote(): ApiResult<List<UserChallenge>> {
                // A null facilityId is passed to the service as it is. The save and load calls
                // below take no facility id.
                return service.getUserChallenges(facilityId)
            }

            override suspend fun saveCallResult(item: List<UserChallenge>) {
                dataStorage.saveUserChallenges(item)
            }

            override suspend fun loadLocal(): List<UserChallenge>? {
                return dataStorage.userChallenges
            }
        }.asLiveData()
    }

    fun getUserClosedChallenges(
        facilityId: String? = null,
        limit: Int,
        forceFetch: Boolean
    ): LiveData<Resource<List<ClosedChallenge>>> {
        return object :
            NetworkBoundResource<List<ClosedChallenge>, List<ClosedChallenge>>(forceFetch) {
            override suspend fun shouldFetch(data: List<ClosedChallenge>?): Boolean {
                return (data == null
                        || data.isEmpty())
            }

            override suspend fun fetchRemote(): ApiResult<List<ClosedChallenge>> {
                // The fetch takes no limit. It applies only to the local read in loadLocal, so all
                // fetched closed challenges are saved.
                return service.getClosedChallenges(facilityId)
            }

            override suspend fun saveCallResult(item: List<ClosedChallenge>) {
                dataStorage.saveClosedChallenges(item)
            }

            override suspend fun loadLocal(): List<ClosedChallenge>? {
                return dataStorage.getClosedChallenges(limit)
            }
        }.asLiveData()
    }
}
