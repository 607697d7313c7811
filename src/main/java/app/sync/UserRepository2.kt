package app.sync

import com.solnotor.mywellness.sdk.android.apis.model.leaderboards.ActivityLeaderboard
import android.content.Context
import android.net.Uri
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import api.ApiClient
import app.mapper.toFacilityTypes
import app.mapper.toFacilityItem
import app.mapper.toTimeZone
import app.mapper.toUserProfile
import com.solnotor.mywellness.sdk.android.apis.client.core.model.AuthSsoResponse
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.challenges.model.LeaderboardResponse
import com.solnotor.mywellness.sdk.android.core.model.AvailableFacility
import com.solnotor.mywellness.sdk.android.core.model.FacilityType
import com.solnotor.mywellness.sdk.android.core.model.PrivacySettingsResponse
import com.solnotor.mywellness.sdk.android.core.model.ProfileData
import com.solnotor.mywellness.sdk.android.core.model.UserData
import com.solnotor.mywellness.sdk.android.core.model.UserPreferences
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import app.event.model.EventReview
import app.event.model.EventSchedule
import app.mapper.toActivities
import app.mapper.toActivity
import app.results.model.ChartEntry
import app.results.model.EventDetails
import coaching.CoachingSummary
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricData
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes
import com.solnotor.mywellness.sdk.android.core.model.FacilityDetails
import com.solnotor.mywellness.sdk.android.core.model.FacilityInfo
import com.solnotor.mywellness.sdk.android.core.model.FeedbackTypes
import com.solnotor.mywellness.v2.data.user.local.model.UserFeedbackTopic
import com.solnotor.mywellness.v2.data.user.local.model.result.Activity
import java.util.Date
import tracking.ExerciseResult
import entities.TimeZoneInfo
import entities.Coach
import app.mapper.toUserActionPlan
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import utils.DateUtils2
import app.mapper.toAddress
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import model.LanguageInfo
import resource.ApiError
import resource.ApiResult
import resource.ApiSuccess
import resource.NetworkBoundResource
import resource.Resource

/**
 * The signed-in user's session data: the profile (kept in [storage] once fetched), the extended
 * profile, the preferences and the user's facilities, read through the user service. Each
 * LiveData runs on the IO dispatcher and starts with a loading state.
 */
open class UserRepository2(
    context: Context,
    protected val storage: UserStorage,
    protected val service: ApiClient
) {

    private val appContext: Context = context.applicationContext

    /**
     * The stored profile, fetched (the user's data with the extended profile's flags) when none is
     * stored or [forceFetch] is set.
     */
    fun getUserProfile(forceFetch: Boolean = false): LiveData<Resource<UserProfile>> {
        return object : NetworkBoundResource<UserProfile, UserProfile>(forceFetch) {
            override suspend fun shouldFetch(data: UserProfile?): Boolean = data == null

            override suspend fun fetchRemote(): ApiResult<UserProfile> {
                val user = service.getUserData()
                if (user !is ApiSuccess) return ApiError((user as ApiError).message, user.errors, user.throwable)
                val profile = service.getUserExtendedProfile()
                if (profile !is ApiSuccess) return ApiError((profile as ApiError).message, profile.errors, profile.throwable)
                return ApiSuccess(user.data.toUserProfile(profile.data).withContact(user.data))
            }

            override suspend fun saveCallResult(item: UserProfile) {
                storage.setUserProfile(item)
            }

            override suspend fun loadLocal(): UserProfile? = storage.getUserProfile()
        }.asLiveData()
    }

    /** The stored profile, else (or with [forceFetch]) the one [getUserProfile] fetches. */
    suspend fun getUserProfileSuspend(forceFetch: Boolean): Resource<UserProfile> {
        if (!forceFetch) storage.getUserProfile()?.let { return Resource.success(it) }
        val user = service.getUserData()
        if (user !is ApiSuccess) return Resource.error((user as ApiError).message)
        val profile = service.getUserExtendedProfile()
        if (profile !is ApiSuccess) return Resource.error((profile as ApiError).message)
        return Resource.success(user.data.toUserProfile(profile.data).withContact(user.data).also { storage.setUserProfile(it) })
    }

    /** What the mapper leaves out: the nickname, the telephone and the time zone. */
    private fun UserProfile.withContact(user: UserData): UserProfile = apply {
        nickname = user.nickname
        telephone = user.telephone
        timeZone = user.timeZoneId
    }

    /**
     * Saves [profile]: the picture at [pictureUri] first (when given), then the user's data and
     * the extended profile's settings (privacy, marketing, smart FTP, lifestyle tracker); the
     * profile is read again and kept. The result is true once everything was saved.
     */
    fun updateUserProfile(profile: UserProfile, pictureUri: Uri? = null): LiveData<Resource<Boolean>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading())
            var pictureUrl = profile.pictureUrl
            if (pictureUri != null) {
                val content = readBase64(pictureUri)
                val upload = if (content != null) service.uploadUserPicture(content) else null
                if (upload !is ApiSuccess) {
                    emit(Resource.error((upload as? ApiError)?.message ?: "Unable to read the picture", false))
                    return@liveData
                }
                pictureUrl = upload.data
            }
            val user = UserData(
                userId = profile.userId, firstName = profile.firstName, lastName = profile.lastName,
                email = profile.email, photoUrl = pictureUrl, birthDate = profile.birthDate,
                language = profile.language?.toString(), gender = profile.gender,
                measurementSystem = profile.measurementSystem, nickname = profile.nickname,
                telephone = profile.telephone, timeZoneId = profile.timeZone
            )
            val saved = service.updateUserData(user)
            if (saved !is ApiSuccess) {
                emit(Resource.error((saved as ApiError).message, false))
                return@liveData
            }
            val settings = mapOf(
                "mwc_privacy_visibility" to (profile.privacy ?: UserProfile.Privacy.PUBLIC).value,
                "mwc_marketing_activities" to profile.marketingAccepted.toString(),
                "mwc_disable_smart_ftp" to profile.isFtpDisabled.toString(),
                "mwc_active_lifestyle_tracker" to (profile.lifestyleCode ?: "none")
            )
            val extended = service.saveUserExtendedProfile(settings)
            if (extended !is ApiSuccess) {
                emit(Resource.error((extended as ApiError).message, false))
                return@liveData
            }
            val fresh = service.getUserData()
            val freshExtended = service.getUserExtendedProfile()
            if (fresh is ApiSuccess && freshExtended is ApiSuccess) {
                storage.setUserProfile(fresh.data.toUserProfile(freshExtended.data).withContact(fresh.data))
            } else {
                profile.pictureUrl = pictureUrl
                storage.setUserProfile(profile)
            }
            emit(Resource.success(true))
        }

    /** The form of [updateUserProfile] the profile screens' view model calls. */
    fun updateProfile(profile: UserProfile, pictureUri: Uri? = null): LiveData<Resource<Boolean>> =
        updateUserProfile(profile, pictureUri)

    private fun readBase64(uri: Uri): String? = try {
        appContext.contentResolver.openInputStream(uri)?.use { Base64.encodeToString(it.readBytes(), Base64.NO_WRAP) }
    } catch (e: IOException) {
        null
    }

    /** The languages a profile can choose. */
    fun getLanguages(): LiveData<Resource<List<LanguageInfo>>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        when (val response = service.getLanguages()) {
            is ApiSuccess -> emit(Resource.success(response.data))
            is ApiError -> emit(Resource.error(response.message, null))
        }
    }

    /** [count] entries of the facility's leaderboard from position [from] (0 first), with the user's position in it. */
    fun getLeaderboard(facilityId: String, from: Int, count: Int): LiveData<Resource<LeaderboardResponse>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        when (val response = service.getLeaderboard(facilityId, from, count)) {
            is ApiSuccess -> emit(Resource.success(response.data))
            is ApiError -> emit(Resource.error(response.message, null))
        }
    }

    /** Whether the user's membership of the facility lets them use [feature] ("join_challenge"). */
    fun joinChallengeRequest(facilityId: String, feature: String): LiveData<Resource<Boolean>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        when (val response = service.canJoinChallenge(facilityId, feature)) {
            is ApiSuccess -> emit(Resource.success(response.data))
            is ApiError -> emit(Resource.error(response.message, null))
        }
    }

    /** The time zones a profile can choose. */
    fun getTimeZones(): LiveData<Resource<List<TimeZoneInfo>>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        when (val response = service.getTimeZones()) {
            is ApiSuccess -> emit(Resource.success(response.data.map { it.toTimeZone() }))
            is ApiError -> emit(Resource.error(response.message, null))
        }
    }

    /** The profile as [getUserProfile] gives it; [forceFetch] reads it from the service again. */
    fun loadUserProfile(forceFetch: Boolean = false): LiveData<Resource<UserProfile>> = getUserProfile(forceFetch)

    /** The extended profile (data, attributes and settings maps), read from the service. */
    suspend fun getUserExtendedProfileSuspend(): Resource<ProfileData> {
        return when (val response = service.getUserExtendedProfile()) {
            is ApiSuccess -> Resource.success(response.data)
            is ApiError -> Resource.error(response.message, null)
        }
    }

    fun getUserExtendedProfile(): LiveData<Resource<ProfileData>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        emit(getUserExtendedProfileSuspend())
    }

    fun getUserPreferences(): LiveData<Resource<UserPreferences>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        when (val response = service.getUserPreferences()) {
            is ApiSuccess -> emit(Resource.success(response.data))
            is ApiError -> emit(Resource.error(response.message, null))
        }
    }

    /**
     * The facilities the user belongs to, of the chain [chainId] and of [facilityType] when given,
     * as the lists show them. They are not kept locally, so every call reads the service.
     */
    fun getUserFacilities(
        chainId: String? = null,
        forceRemote: Boolean = false,
        facilityType: FacilityItem.FacilityType? = null
    ): LiveData<Resource<List<FacilityItem>>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        when (val response = service.getUserFacilities(chainId?.takeIf { it.isNotBlank() }, facilityType?.toFacilityTypes())) {
            is ApiSuccess -> emit(Resource.success(response.data.mapNotNull { it.toFacilityItem() }))
            is ApiError -> emit(Resource.error(response.message, null))
        }
    }

    /** The user's facilities as the enduser service returns them. */
    fun getMyFacilities(chainId: String?, facilityType: FacilityType?): LiveData<Resource<List<Facility>>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading())
            when (val response = service.getMyFacilities(chainId, facilityType)) {
                is ApiSuccess -> emit(Resource.success(response.data))
                is ApiError -> emit(Resource.error(response.message, null))
            }
        }

    /** The facilities the user may join. */
    fun getAvailableFacilities(): LiveData<Resource<List<AvailableFacility>>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        when (val response = service.getAvailableFacilities()) {
            is ApiSuccess -> emit(Resource.success(response.data))
            is ApiError -> emit(Resource.error(response.message, null))
        }
    }

    /** The action codes the facility [facilityId] grants the user (e.g. "tp_wizard"), read from the service. */
    /** Whether the facility [facilityId] grants the user any action. */
    fun hasFacilityUserActions(facilityId: String): LiveData<Resource<Boolean>> =
        getFacilityUserActions(facilityId).map { Resource(it.status, it.data?.isNotEmpty(), it.message) }

    fun getFacilityUserActions(facilityId: String): LiveData<Resource<List<String>>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        when (val response = service.getFacilityUserActions(facilityId)) {
            is ApiSuccess -> emit(Resource.success(response.data.actions))
            is ApiError -> emit(Resource.error(response.message, null))
        }
    }

    /** Whether the user is already a member of the facility [facilityId] (one of the user's facilities). */
    fun hasJoinedFacility(facilityId: String): LiveData<Resource<Boolean>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        when (val response = service.getMyFacilities(null, null)) {
            is ApiSuccess -> emit(Resource.success(response.data.any { it.id == facilityId }))
            is ApiError -> emit(Resource.error(response.message, null))
        }
    }

    /** The privacy choices the user made for the facility [facilityId]. */
    fun getFacilityPrivacySettings(facilityId: String): LiveData<Resource<PrivacySettingsResponse>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading())
            when (val response = service.getFacilityPrivacySettings(facilityId)) {
                is ApiSuccess -> emit(Resource.success(response.data))
                is ApiError -> emit(Resource.error(response.message, null))
            }
        }

    /** Joins the facility [facilityId] with [privacySettings] (consent id to accepted). */
    fun joinFacility(facilityId: String, privacySettings: Map<String, Boolean>): LiveData<Resource<Boolean>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading())
            when (val response = service.joinFacility(facilityId, privacySettings)) {
                is ApiSuccess -> emit(Resource.success(response.data))
                is ApiError -> emit(Resource.error(response.message, null))
            }
        }

    /** Runs [request] on the IO dispatcher after a loading state; a failure carries the service's message. */
    private fun <T> request(request: () -> ApiResult<T>): LiveData<Resource<T>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        when (val response = request()) {
            is ApiSuccess -> emit(Resource.success(response.data))
            is ApiError -> emit(Resource.error(response.message, null))
        }
    }

    /** Whether the user already rated the class [calendarEventId] of the day [partitionDate]. */
    fun isEventRated(partitionDate: Int, calendarEventId: String): LiveData<Resource<Boolean>> =
        request { service.isEventRated(partitionDate, calendarEventId) }

    /** Leaves the facility [facilityId]; [delete] also drops the data kept there. */
    fun leaveFacility(facilityId: String, delete: Boolean): LiveData<Resource<Boolean>> =
        request { service.leaveFacility(facilityId, delete) }

    /** Changes the privacy consents (consent id to accepted) given to the facility [facilityId]. */
    fun updateFacilityUserPrivacyPolicy(facilityId: String, privacy: Map<String, Boolean>): LiveData<Resource<Boolean>> =
        request { service.updateFacilityPrivacySettings(facilityId, privacy) }

    fun getFacilityUserPrivacyPolicy(facilityId: String): LiveData<Resource<FacilityInfo>> =
        request { service.getFacilityInfo(facilityId) }

    fun getMembershipData(facilityId: String): LiveData<Resource<FacilityDetails>> =
        request { service.getMembership(facilityId) }

    fun deleteTrackedActivity(performedPhysicalActivityId: String): LiveData<Resource<Boolean>> =
        request { service.deleteTrackedActivity(performedPhysicalActivityId) }

    /** The logbook from [start] to [end]; it is not kept locally, so [forceFetch] changes nothing. */
    fun getActivities(start: Date, end: Date, forceFetch: Boolean = false): LiveData<Resource<List<Activity>>> =
        request {
            when (val response = service.getLogbook(start, end)) {
                is ApiSuccess -> ApiSuccess(response.data.toActivities())
                is ApiError -> ApiError(response.message, response.errors, response.throwable)
            }
        }

    /** One logbook entry; it is not kept locally, so [forceFetch] changes nothing. */
    fun getActivity(id: String, partitionDate: Int, forceFetch: Boolean = false): LiveData<Resource<Activity>> =
        request {
            when (val response = service.getLogbookItem(id, partitionDate)) {
                is ApiSuccess -> ApiSuccess(response.data.toActivity())
                is ApiError -> ApiError(response.message, response.errors, response.throwable)
            }
        }

    /** The result logged as [id] on [date]; it is not kept locally, so [forceFetch] changes nothing. */
    fun getEventParticipation(id: String, date: Date, forceFetch: Boolean = false): LiveData<Resource<ExerciseResult>> =
        request { service.getExerciseResult(id, date) }

    fun getLastBiometricsMeasurement2(type: BiometricTypes): LiveData<Resource<BiometricData>> =
        request { service.getLastBiometricMeasurement(type) }

    /** An outdoor activity's summary values. */
    fun getOutdoorActivity2(id: String): LiveData<Resource<EventDetails>> = request { service.getOutdoorDetail(id) }

    fun getOutdoorGpsPoints2(id: String): LiveData<Resource<List<ChartEntry>>> = request { service.getOutdoorGpsPoints(id) }

    /** The entries placed [from] to [to] of the race (activity) [id]'s leaderboard. */
    fun getActivityLeaderboard(id: String, from: Int, to: Int): LiveData<Resource<ActivityLeaderboard>> = request { service.getActivityLeaderboard(id, from, to) }

    fun getOutdoorHrPoints2(id: String): LiveData<Resource<List<EventSchedule>>> = request { service.getOutdoorHrPoints(id) }

    fun getHrZones2(id: String): LiveData<Resource<List<EventReview>>> = request { service.getOutdoorHrZones(id) }

    /** The user's totals over all results. */
    fun getUserCounter2(): LiveData<Resource<CoachingSummary>> = request { service.getCoachingSummary() }

    /** The user's coaches: the staff of the facility [facilityId], or of all the user's facilities when null. */
    fun getCoaches(forceFetch: Boolean, facilityId: String?): LiveData<Resource<List<Coach>>> =
        request { service.getCoaches(facilityId) }.map { it.mapData { list -> list.map { coach -> coach.toAddress() } } }

    /** One coach of the user by the coach's user id. */
    fun getUser(userId: String, forceFetch: Boolean): LiveData<Resource<Coach>> =
        request { service.getCoach(userId) }.map { it.mapData { coach -> coach.toAddress() } }

    /** The coach's actions for the day of [date], each with how often it was done that day; kept for the day counts. */
    fun getUserActionPlans(date: Date, forceFetch: Boolean): LiveData<Resource<List<UserActionPlan>>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        when (val result = service.getActionPlan(date)) {
            is ApiSuccess -> {
                val plans = result.data.map { it.toUserActionPlan(date) }
                storage.setActionPlans(date, plans)
                emit(Resource.success(plans))
            }
            is ApiError -> emit(Resource.error(result.message, storage.getActionPlans().filter { it.date == DateUtils2.startOfDay(date) }))
        }
    }

    /** Counts the action [id] of the day of [date] done once more ([timesDone] 1) or once less (-1). */
    fun markActionPlanHasDone(id: String, date: Date, timesDone: Int): LiveData<Resource<UserActionPlan>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val plan = storage.getActionPlans().firstOrNull { it.id == id }
        when (val result = service.markActionDone(plan?.actionId ?: id.substringBeforeLast('_'), date, timesDone)) {
            is ApiSuccess -> {
                val updated = result.data.toUserActionPlan(date)
                storage.setActionPlans(date, storage.getActionPlans().filter { it.date == DateUtils2.startOfDay(date) && it.id != updated.id } + updated)
                emit(Resource.success(updated))
            }
            is ApiError -> emit(Resource.error(result.message, plan))
        }
    }

    private fun <A, B> Resource<A>.mapData(transform: (A) -> B): Resource<B> =
        Resource(status, data?.let(transform), message, error)

    /** Sends a written feedback, with the survey's ratings when there were any. */
    fun sendUserFeedback(
        facilityId: String?, text: String, topic: UserFeedbackTopic, workout: Int?, results: Int?,
        classBooking: Int?, outdoor: Int?, type: FeedbackTypes
    ): LiveData<Resource<Boolean>> =
        request { service.sendUserFeedback(facilityId, text, topic, workout, results, classBooking, outdoor, type) }

    /** A single sign-on token of the signed-in user, for the web pages that take one. */
    val ssoAuthToken: LiveData<Resource<AuthSsoResponse>>
        get() = request { service.getSsoAuthToken() }
}
