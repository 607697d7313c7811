package api

import com.solnotor.mywellness.sdk.android.apis.model.leaderboards.ActivityLeaderboard
import android.content.Context
import app.R
import app.network.api.BaseApiClient
import app.network.api.BaseApiClient.ClientConfig
import app.network.api.addScheme
import com.solnotor.mywellness.sdk.android.apis.client.core.model.AuthSsoResponse
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.apis.client.core.model.MergeUser
import com.solnotor.mywellness.sdk.android.core.model.User
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeStandings
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeSummary
import com.solnotor.mywellness.sdk.android.challenges.model.ClosedChallenge
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge as FacilityChallenge
import com.solnotor.mywellness.sdk.android.challenges.model.LeaderboardResponse
import com.solnotor.mywellness.sdk.android.challenges.model.TeamStandings
import com.solnotor.mywellness.sdk.android.challenges.model.UserChallenge
import com.solnotor.mywellness.sdk.android.common.model.BodyMeasures
import com.solnotor.mywellness.sdk.android.core.model.AvailableFacility
import com.solnotor.mywellness.sdk.android.core.model.FacilityModel
import com.solnotor.mywellness.sdk.android.core.model.FacilityType
import com.solnotor.mywellness.sdk.android.core.model.PrivacySettingsResponse
import com.solnotor.mywellness.sdk.android.core.model.FacilityPublicProfile2
import com.solnotor.mywellness.sdk.android.core.model.MyWellnessStatus
import com.solnotor.mywellness.sdk.android.core.model.ProfileData
import com.solnotor.mywellness.sdk.android.core.model.TimeZoneData
import com.solnotor.mywellness.sdk.android.core.model.UserData
import model.LanguageInfo
import com.solnotor.mywellness.sdk.android.core.model.UserPreferences
import com.solnotor.mywellness.sdk.android.training.model.TrainingPlan
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.CurrentWorkoutSession
import com.solnotor.mywellness.sdk.android.training.model.TrackedActivityBuilder
import app.event.model.EventReview
import app.event.model.EventSchedule
import app.results.model.ChartEntry
import app.results.model.EventDetails
import coaching.CoachingSummary
import com.solnotor.mywellness.sdk.android.common.model.DeviceTypes
import hrdevice.LinkedDevice
import com.solnotor.mywellness.sdk.android.core.model.CoachData
import com.solnotor.mywellness.sdk.android.training.model.UserAction
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricData
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes
import com.solnotor.mywellness.sdk.android.core.model.FacilityDetails
import com.solnotor.mywellness.sdk.android.core.model.FacilityInfo
import com.solnotor.mywellness.sdk.android.core.model.FeedbackTypes
import com.solnotor.mywellness.sdk.android.training.model.LogbookItem
import com.solnotor.mywellness.v2.data.user.local.model.UserFeedbackTopic
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import tracking.ExerciseResult
import resource.ApiResult
import retrofit2.Call
import usermodel.FacilityUserActions

/**
 * The user service: the signed-in user's requests on the core service address, sent with the
 * device account's name as bearer and the app's headers. Each call blocks its thread; a thrown
 * request error comes back as a failed result.
 */
class ApiClient(
    context: Context,
    config: ClientConfig
) : BaseApiClient(context, config) {

    /** The Retrofit client on the core service address, shared by every [ApiClient] and [TrainingProgramApi]. */
    class Requests private constructor(url: String) : app.network.ApiClient(url) {
        val api: UserServiceApi = retrofit.create(UserServiceApi::class.java)
        val training: TrainingProgramService = retrofit.create(TrainingProgramService::class.java)

        companion object {
            @Volatile
            private var instance: Requests? = null

            // Once an instance exists it is returned as is and url is ignored.
            fun getOrCreate(url: String): Requests = instance ?: synchronized(this) {
                instance ?: Requests(url).also { instance = it }
            }
        }
    }

    private val requests: Requests =
        Requests.getOrCreate(context.getString(R.string.core_service_address).addScheme()).also { configureClient(it) }

    private fun <T> call(request: (UserServiceApi) -> Call<T>): ApiResult<T> = send(requests, requests.api, request)

    /** Whether the backend still holds the session, and whether accounts wait to be merged. */
    fun fetchLoginStatus(): ApiResult<MyWellnessStatus> = call { it.loginStatus() }

    /** The other accounts of the user that may be merged into this one. */
    fun fetchUsersToMerge(): ApiResult<List<MergeUser>> = call { it.usersToMerge() }

    /** The same accounts with their details (name, contacts, picture, last access). */
    fun fetchAccountsToMerge(): ApiResult<List<User>> = call { it.accountsToMerge() }

    fun getFacility(facilityId: String): ApiResult<FacilityPublicProfile2> = call { it.facility(facilityId) }

    fun saveTrackedActivities(activities: List<TrackedActivityBuilder>): ApiResult<Boolean> =
        call { it.saveTrackedActivities(activities) }

    /** The user's own data (names, body data, settings) and the extended profile's string maps. */
    fun getUserData(): ApiResult<UserData> = call { it.userDetail() }

    fun getSsoAuthToken(): ApiResult<AuthSsoResponse> = call { it.ssoAuthToken() }

    fun getUserExtendedProfile(): ApiResult<ProfileData> = call { it.extendedProfile() }

    fun updateUserData(user: UserData): ApiResult<Boolean> = call { it.updateUser(user) }

    fun saveUserExtendedProfile(data: Map<String, String>): ApiResult<Boolean> = call { it.saveExtendedProfile(data) }

    /** Uploads [pictureContent] (Base64) as the profile picture; the result is its address. */
    fun uploadUserPicture(pictureContent: String): ApiResult<String> =
        call { it.uploadPicture(mapOf("pictureContent" to pictureContent)) }

    fun getLanguages(): ApiResult<List<LanguageInfo>> = call { it.languages() }

    fun getTimeZones(): ApiResult<List<TimeZoneData>> = call { it.timeZones() }

    fun getUserPreferences(): ApiResult<UserPreferences> = call { it.userPreferences() }

    fun updateNotificationPreferences(preferences: Map<String, String>): ApiResult<Boolean> =
        call { it.updateNotificationPreferences(preferences) }

    fun updateHeight(measures: BodyMeasures): ApiResult<String> = call { it.updateHeight(measures) }

    /** The facilities the user belongs to, of a chain and of a type when given. */
    fun getMyFacilities(chainId: String?, facilityType: FacilityType?): ApiResult<List<Facility>> =
        call { it.myFacilities(chainId, facilityType) }

    /** The same facilities, in the model the facility lists map from. */
    fun getUserFacilities(chainId: String?, facilityType: FacilityType?): ApiResult<List<FacilityModel>> =
        call { it.userFacilities(chainId, facilityType) }

    fun getAvailableFacilities(): ApiResult<List<AvailableFacility>> = call { it.availableFacilities() }

    /** The privacy choices the user made for the facility [facilityId]. */
    fun getFacilityPrivacySettings(facilityId: String): ApiResult<PrivacySettingsResponse> =
        call { it.facilityPrivacySettings(facilityId) }

    /** Makes the user a member of [facilityId], giving the privacy choices (consent id to accepted). */
    fun joinFacility(facilityId: String, privacySettings: Map<String, Boolean>): ApiResult<Boolean> =
        call {
            it.joinFacility(
                mapOf(
                    "facilityId" to facilityId,
                    "privacySettings" to privacySettings.map { (id, accepted) -> mapOf("id" to id, "accepted" to accepted) }
                )
            )
        }

    /** The backend's feature flags, each "true" or "false". */
    fun getFeatureFlags(): ApiResult<Map<String, String>> = call { it.featureFlags() }

    fun getChallenges(): ApiResult<List<ChallengeSummary>> = call { it.challengeSummaries() }

    val allChallenges: ApiResult<List<Challenge>>
        get() = call { it.allChallenges() }

    fun getFacilityChallenges(facilityId: String): ApiResult<List<FacilityChallenge>> =
        call { it.facilityChallenges(facilityId) }

    fun getUserChallenges(facilityId: String?): ApiResult<List<UserChallenge>> = call { it.userChallenges(facilityId) }

    fun getClosedChallenges(facilityId: String?): ApiResult<List<ClosedChallenge>> = call { it.closedChallenges(facilityId) }

    fun getChallenge(challengeId: String): ApiResult<Challenge> = call { it.challengeDetail(challengeId) }

    /** The user's record in a running challenge. */
    fun getUserChallenge(challengeId: String): ApiResult<UserChallenge> = call { it.userChallenge(challengeId) }

    /** The user's final record in a closed challenge. */
    fun getClosedChallenge(challengeId: String): ApiResult<ClosedChallenge> = call { it.closedChallenge(challengeId) }

    /** Joins the user to a challenge ([teamId] for a team challenge). */
    fun joinChallenge(challengeId: String, teamId: String?): ApiResult<Boolean> =
        call { it.joinChallenge(mapOf("challengeId" to challengeId, "teamId" to teamId)) }

    fun leaveChallenge(challengeId: String): ApiResult<Boolean> = call { it.leaveChallenge(mapOf("challengeId" to challengeId)) }

    /** Whether the user's membership of the facility lets them use [feature] (e.g. join a challenge). */
    fun canJoinChallenge(facilityId: String, feature: String): ApiResult<Boolean> = call { it.canJoinChallenge(facilityId, feature) }

    /** A challenge's standings, positions [from] to [to]. */
    fun getChallengeStandings(challengeId: String, from: Int?, to: Int?): ApiResult<ChallengeStandings> =
        call { it.challengeStandings(challengeId, from, to) }

    /** A team's members in a challenge, positions [from] to [to]. */
    fun getTeamStandings(teamId: String, challengeId: String?, from: Int?, to: Int?): ApiResult<TeamStandings> =
        call { it.teamStandings(teamId, challengeId, from, to) }

    /** [count] entries of the facility's leaderboard from position [from] (0 first), with the caller's position. */
    fun getLeaderboard(facilityId: String, from: Int, count: Int): ApiResult<LeaderboardResponse> =
        call { it.leaderboard(facilityId, from, count) }

    fun getTrainingPlan(facilityId: String): ApiResult<TrainingPlan> = call { it.trainingPlan(facilityId) }

    /** The workout session the user has under way at the facility, if any. */
    fun getCurrentWorkoutSession(facilityId: String): ApiResult<CurrentWorkoutSession> = call { it.currentWorkoutSession(facilityId) }

    /** The exercises the user can add to a workout at the facility. */
    fun getExercises(facilityId: String) = call { it.exercises(facilityId) }

    /** Adds the exercise [name] to the user's current workout session, or to a new free one; the session as it is then. */
    fun addExercise(facilityId: String, name: String, freeWorkout: Boolean): ApiResult<CurrentWorkoutSession> =
        call { it.addExercise(mapOf("facilityId" to facilityId, "name" to name, "freeWorkout" to freeWorkout.toString())) }

    /** Whether the user already rated the class [calendarEventId] of the day [partitionDate]. */
    fun isEventRated(partitionDate: Int, calendarEventId: String): ApiResult<Boolean> =
        call { it.isEventRated(partitionDate, calendarEventId) }

    fun leaveFacility(facilityId: String, deleteData: Boolean): ApiResult<Boolean> =
        call { it.leaveFacility(mapOf("facilityId" to facilityId, "deleteData" to deleteData)) }

    fun updateFacilityPrivacySettings(facilityId: String, privacySettings: Map<String, Boolean>): ApiResult<Boolean> =
        call { it.updateFacilityPrivacySettings(mapOf("facilityId" to facilityId, "privacySettings" to privacySettings)) }

    fun getFacilityInfo(facilityId: String): ApiResult<FacilityInfo> = call { it.facilityInfo(facilityId) }

    fun getMembership(facilityId: String): ApiResult<FacilityDetails> = call { it.membership(facilityId) }

    fun getFacilityUserActions(facilityId: String): ApiResult<FacilityUserActions> = call { it.facilityUserActions(facilityId) }

    fun deleteTrackedActivity(performedPhysicalActivityId: String): ApiResult<Boolean> =
        call { it.deleteTrackedActivity(mapOf("performedPhysicalActivityId" to performedPhysicalActivityId)) }

    /** The logbook entries performed from [from] to [to]. */
    fun getLogbook(from: Date, to: Date): ApiResult<List<LogbookItem>> = call { it.logbook(queryDate(from), queryDate(to)) }

    fun getLogbookItem(id: String, partitionDate: Int): ApiResult<LogbookItem> = call { it.logbookItem(id, partitionDate) }

    fun getExerciseResult(id: String, date: Date): ApiResult<ExerciseResult> = call { it.exerciseResult(id, queryDate(date)) }

    fun getLastBiometricMeasurement(type: BiometricTypes): ApiResult<BiometricData> = call { it.lastBiometricMeasurement(type) }

    fun getOutdoorDetail(id: String): ApiResult<EventDetails> = call { it.outdoorDetail(id) }

    fun getOutdoorGpsPoints(id: String): ApiResult<List<ChartEntry>> = call { it.outdoorGpsPoints(id) }

    fun getActivityLeaderboard(id: String, from: Int, to: Int): ApiResult<ActivityLeaderboard> = call { it.activityLeaderboard(id, from, to) }

    fun getOutdoorHrPoints(id: String): ApiResult<List<EventSchedule>> = call { it.outdoorHrPoints(id) }

    fun getOutdoorHrZones(id: String): ApiResult<List<EventReview>> = call { it.outdoorHrZones(id) }

    fun getCoachingSummary(): ApiResult<CoachingSummary> = call { it.coachingSummary() }

    /** The staff coaching the user at the facility [facilityId], or at all the user's facilities when null. */
    fun getCoaches(facilityId: String?): ApiResult<List<CoachData>> = call { it.coaches(facilityId) }

    fun getCoach(userId: String): ApiResult<CoachData> = call { it.coach(userId) }

    /** The coach's actions for the user on the day of [date]. */
    fun getActionPlan(date: Date): ApiResult<List<UserAction>> = call { it.actionPlan(day(date)) }

    /** Counts the action done once more ([value] 1) or once less (-1) on the day of [date]; the action as it stands. */
    fun markActionDone(actionId: String, date: Date, value: Int): ApiResult<UserAction> =
        call { it.actionPlanDone(mapOf("actionId" to actionId, "date" to day(date), "value" to value)) }

    private fun day(date: Date) = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

    /** Sends [text] on [topic] to the facility [facilityId]; the ratings (1-5) are those the survey gave, if any. */
    fun sendUserFeedback(
        facilityId: String?, text: String, topic: UserFeedbackTopic, workout: Int?, results: Int?,
        classBooking: Int?, outdoor: Int?, type: FeedbackTypes
    ): ApiResult<Boolean> = call {
        it.sendFeedback(
            mapOf(
                "facilityId" to facilityId, "text" to text, "topic" to topic.name, "type" to type.name,
                "workout" to workout, "results" to results, "classBooking" to classBooking, "outdoor" to outdoor
            )
        )
    }

    private fun queryDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date)

    /** The devices linked to the user's account. */
    fun getUserDevices(): ApiResult<List<LinkedDevice>> = call { it.userDevices() }

    /** Links the device [serialNumber] of [type] to the account, in place of the one of that type linked before. */
    fun linkDevice(type: DeviceTypes, serialNumber: String): ApiResult<Boolean> =
        call { it.linkDevice(mapOf("type" to type.name, "serialNumber" to serialNumber)) }

    /** Unlinks the account's device of [type]; [cloudLinked] tells whether it was linked with a serial number. */
    fun unlinkDevice(type: DeviceTypes, cloudLinked: Boolean): ApiResult<Boolean> =
        call { it.unlinkDevice(mapOf("type" to type.name, "cloudLinked" to cloudLinked)) }
}
