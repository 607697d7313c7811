package api

import android.content.Context
import app.R
import app.network.api.BaseApiClient
import app.network.api.BaseApiClient.ClientConfig
import app.network.api.addScheme
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.apis.client.core.model.MergeUser
import com.solnotor.mywellness.sdk.android.core.model.User
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeStandings
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeSummary
import com.solnotor.mywellness.sdk.android.challenges.model.ClosedChallenge
import com.solnotor.mywellness.sdk.android.challenges.model.FacilityChallenge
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
import com.solnotor.mywellness.sdk.android.training.model.TrackedActivityBuilder
import resource.ApiResult
import retrofit2.Call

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
}
