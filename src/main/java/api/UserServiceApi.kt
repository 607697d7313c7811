/*
 * Declares the core service's Retrofit requests under v2/enduser for the account, profile,
 * facilities, challenges, training, activity log, outdoor sessions, coaching and linked devices.
 * Each method only describes a request; the caller must execute or enqueue the returned Call, and
 * the reply is decoded into the declared type. GET methods carry their inputs as query parameters,
 * which Retrofit omits when null. POST methods send a body, often a map the caller fills in.
 * Several paths are declared twice with different reply types, so one reply can be read as either
 * model.
 */
package api

import com.solnotor.mywellness.sdk.android.apis.model.leaderboards.ActivityLeaderboard
import com.solnotor.mywellness.sdk.android.core.model.CoachData
import com.solnotor.mywellness.sdk.android.training.model.UserAction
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
import com.solnotor.mywellness.sdk.android.core.model.FacilityPublicProfile2
import com.solnotor.mywellness.sdk.android.core.model.MyWellnessStatus
import com.solnotor.mywellness.sdk.android.core.model.PrivacySettingsResponse
import com.solnotor.mywellness.sdk.android.core.model.ProfileData
import com.solnotor.mywellness.sdk.android.core.model.TimeZoneData
import com.solnotor.mywellness.sdk.android.core.model.UserData
import model.LanguageInfo
import com.solnotor.mywellness.sdk.android.core.model.UserPreferences
import com.solnotor.mywellness.sdk.android.training.model.TrainingPlan
import com.solnotor.mywellness.sdk.android.training.model.TrackedActivityBuilder
import app.event.model.EventReview
import app.event.model.EventSchedule
import app.results.model.ChartEntry
import app.results.model.EventDetails
import coaching.CoachingSummary
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricData
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes
import com.solnotor.mywellness.sdk.android.core.model.FacilityDetails
import com.solnotor.mywellness.sdk.android.core.model.FacilityInfo
import com.solnotor.mywellness.sdk.android.training.model.LogbookItem
import tracking.ExerciseResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import usermodel.FacilityUserActions

/** The signed-in user's requests on the core service that [ApiClient] makes. */
interface UserServiceApi {
    @GET("v2/enduser/account/LoginStatus")
    fun loginStatus(): Call<MyWellnessStatus>

    /**
     * Shares its path with accountsToMerge. This one reads each entry as MergeUser and the other
     * as User, so callers pick the model they need.
     */
    @GET("v2/enduser/account/UsersToMerge")
    fun usersToMerge(): Call<List<MergeUser>>

    @GET("v2/enduser/account/UsersToMerge")
    fun accountsToMerge(): Call<List<User>>

    @GET("v2/enduser/facility/detail")
    fun facility(@Query("facilityId") facilityId: String): Call<FacilityPublicProfile2>

    /**
     * Posts the whole list in one request and answers a single Boolean, not a result per activity.
     */
    @POST("v2/enduser/activity/SaveTrackedActivities")
    fun saveTrackedActivities(@Body activities: List<TrackedActivityBuilder>): Call<Boolean>

    @GET("v2/enduser/account/GetSsoAuthToken")
    fun ssoAuthToken(): Call<AuthSsoResponse>

    /**
     * Reads the same UserData type that updateUser posts back, so reading and saving the user use
     * this pair.
     */
    @GET("v2/enduser/user/Detail")
    fun userDetail(): Call<UserData>

    /**
     * Read side of the extended profile; saveExtendedProfile posts a string map to the same path.
     */
    @GET("v2/enduser/user/ExtendedProfile")
    fun extendedProfile(): Call<ProfileData>

    /** Saves the user's own data (names, e-mail, birth date, gender, units, language, time zone). */
    @POST("v2/enduser/user/Update")
    fun updateUser(@Body user: UserData): Call<Boolean>

    /** Sets the given entries of the extended profile's data. */
    @POST("v2/enduser/user/ExtendedProfile")
    fun saveExtendedProfile(@Body data: Map<String, String>): Call<Boolean>

    /** Stores a new profile picture (Base64 JPEG/PNG); answers its address. */
    @POST("v2/enduser/user/Picture")
    fun uploadPicture(@Body picture: Map<String, String>): Call<String>

    /**
     * The language catalog takes no parameters and answers the whole list in one reply, as
     * timeZones does.
     */
    @GET("v2/enduser/catalog/Languages")
    fun languages(): Call<List<LanguageInfo>>

    @GET("v2/enduser/catalog/TimeZones")
    fun timeZones(): Call<List<TimeZoneData>>

    /**
     * Preferences are read from user/Preferences, but changes go to notification/SavePreferences
     * as a string map.
     */
    @GET("v2/enduser/user/Preferences")
    fun userPreferences(): Call<UserPreferences>

    @POST("v2/enduser/notification/SavePreferences")
    fun updateNotificationPreferences(@Body preferences: Map<String, String>): Call<Boolean>

    /**
     * Takes the height as a BodyMeasures body and answers a String, not the Boolean most updates
     * here return.
     */
    @POST("v2/enduser/user/Height")
    fun updateHeight(@Body measures: BodyMeasures): Call<String>

    /**
     * Shares its path with userFacilities. Both send chainId and facilityType only when non-null,
     * and Retrofit's default string conversion turns the enum into query text through toString.
     */
    @GET("v2/enduser/facility/MyFacilities")
    fun myFacilities(@Query("chainId") chainId: String?, @Query("facilityType") facilityType: FacilityType?): Call<List<Facility>>

    /**
     * Sends the same request as myFacilities, read as FacilityModel instead of Facility.
     */
    @GET("v2/enduser/facility/MyFacilities")
    fun userFacilities(@Query("chainId") chainId: String?, @Query("facilityType") facilityType: FacilityType?): Call<List<FacilityModel>>

    @GET("v2/enduser/facility/AvailableFacilities")
    fun availableFacilities(): Call<List<AvailableFacility>>

    @GET("v2/enduser/facility/PrivacySettings")
    fun facilityPrivacySettings(@Query("facilityId") facilityId: String): Call<PrivacySettingsResponse>

    @POST("v2/enduser/facility/Join")
    fun joinFacility(@Body request: Map<String, @JvmSuppressWildcards Any>): Call<Boolean>

    /**
     * Flags come back as a flat map of names to string values, so any non-string flag arrives as
     * text.
     */
    @GET("v2/enduser/application/FeatureFlags")
    fun featureFlags(): Call<Map<String, String>>

    @GET("v2/enduser/challenge/Summaries")
    fun challengeSummaries(): Call<List<ChallengeSummary>>

    /**
     * allChallenges, challengeDetail and facilityChallenges all decode the same Challenge model,
     * since FacilityChallenge is only an import alias of it.
     */
    @GET("v2/enduser/challenge/All")
    fun allChallenges(): Call<List<Challenge>>

    @GET("v2/enduser/challenge/Facility")
    fun facilityChallenges(@Query("facilityId") facilityId: String): Call<List<FacilityChallenge>>

    /**
     * A null facilityId drops the parameter from the query, here and in closedChallenges.
     */
    @GET("v2/enduser/challenge/MyChallenges")
    fun userChallenges(@Query("facilityId") facilityId: String?): Call<List<UserChallenge>>

    @GET("v2/enduser/challenge/Closed")
    fun closedChallenges(@Query("facilityId") facilityId: String?): Call<List<ClosedChallenge>>

    @GET("v2/enduser/challenge/Detail")
    fun challengeDetail(@Query("challengeId") challengeId: String): Call<Challenge>

    @GET("v2/enduser/challenge/MyChallenge")
    fun userChallenge(@Query("challengeId") challengeId: String): Call<UserChallenge>

    @GET("v2/enduser/challenge/MyClosedChallenge")
    fun closedChallenge(@Query("challengeId") challengeId: String): Call<ClosedChallenge>

    /**
     * Join and Leave post a map of string keys to nullable strings; they need no wildcard
     * annotation because String is final.
     */
    @POST("v2/enduser/challenge/Join")
    fun joinChallenge(@Body request: Map<String, String?>): Call<Boolean>

    @POST("v2/enduser/challenge/Leave")
    fun leaveChallenge(@Body request: Map<String, String?>): Call<Boolean>

    @GET("v2/enduser/challenge/CanJoin")
    fun canJoinChallenge(@Query("facilityId") facilityId: String, @Query("feature") feature: String): Call<Boolean>

    /**
     * The paging bounds are optional here and in teamStandings; when null they are left out of the
     * query.
     */
    @GET("v2/enduser/challenge/Standings")
    fun challengeStandings(@Query("challengeId") challengeId: String, @Query("from") from: Int?, @Query("to") to: Int?): Call<ChallengeStandings>

    @GET("v2/enduser/challenge/TeamStandings")
    fun teamStandings(
        @Query("teamId") teamId: String, @Query("challengeId") challengeId: String?, @Query("from") from: Int?, @Query("to") to: Int?
    ): Call<TeamStandings>

    /**
     * This leaderboard pages by a start index and a count, while activityLeaderboard takes from
     * and to; both require Ints.
     */
    @GET("v2/enduser/challenge/Leaderboard")
    fun leaderboard(@Query("facilityId") facilityId: String, @Query("from") from: Int, @Query("count") count: Int): Call<LeaderboardResponse>

    @GET("v2/enduser/training/TrainingPlan")
    fun trainingPlan(@Query("facilityId") facilityId: String): Call<TrainingPlan>

    /**
     * The session type is written fully qualified; addExercise answers this same
     * CurrentWorkoutSession type.
     */
    @GET("v2/enduser/training/CurrentWorkoutSession")
    fun currentWorkoutSession(@Query("facilityId") facilityId: String): Call<com.solnotor.mywellness.sdk.android.apis.client.workout.model.CurrentWorkoutSession>

    @GET("v2/enduser/training/Exercises")
    fun exercises(@Query("facilityId") facilityId: String): Call<List<com.solnotor.mywellness.sdk.android.training.model.WorkoutExercise>>

    @POST("v2/enduser/training/AddExercise")
    fun addExercise(@Body exercise: Map<String, String>): Call<com.solnotor.mywellness.sdk.android.apis.client.workout.model.CurrentWorkoutSession>

    /**
     * partitionDate is an Int, as in logbookItem, and is sent alongside calendarEventId.
     */
    @GET("v2/enduser/class/IsRated")
    fun isEventRated(@Query("partitionDate") partitionDate: Int, @Query("calendarEventId") calendarEventId: String): Call<Boolean>

    /** Leaves the facility; [request] holds facilityId and deleteData (also drop the data kept there). */
    @POST("v2/enduser/facility/Leave")
    fun leaveFacility(@Body request: Map<String, @JvmSuppressWildcards Any>): Call<Boolean>

    /** Changes the privacy consents given to a facility; [request] holds facilityId and privacySettings. */
    @POST("v2/enduser/facility/PrivacySettings")
    fun updateFacilityPrivacySettings(@Body request: Map<String, @JvmSuppressWildcards Any>): Call<Boolean>

    /**
     * This and the next two are per-facility reads keyed by facilityId, each decoding into its own
     * model.
     */
    @GET("v2/enduser/facility/Info")
    fun facilityInfo(@Query("facilityId") facilityId: String): Call<FacilityInfo>

    @GET("v2/enduser/facility/Membership")
    fun membership(@Query("facilityId") facilityId: String): Call<FacilityDetails>

    @GET("v2/enduser/facility/UserActions")
    fun facilityUserActions(@Query("facilityId") facilityId: String): Call<FacilityUserActions>

    /**
     * Deletion sends its input as a string map body rather than as query parameters, and answers a
     * Boolean.
     */
    @POST("v2/enduser/activity/DeleteTrackedActivity")
    fun deleteTrackedActivity(@Body request: Map<String, String>): Call<Boolean>

    /**
     * from and to are plain strings, so the caller must format them the way the service expects;
     * logbookItem fetches one entry by id and partitionDate.
     */
    @GET("v2/enduser/activity/Logbook")
    fun logbook(@Query("from") from: String, @Query("to") to: String): Call<List<LogbookItem>>

    @GET("v2/enduser/activity/LogbookItem")
    fun logbookItem(@Query("id") id: String, @Query("partitionDate") partitionDate: Int): Call<LogbookItem>

    @GET("v2/enduser/activity/ExerciseResult")
    fun exerciseResult(@Query("id") id: String, @Query("date") date: String): Call<ExerciseResult>

    /**
     * Retrofit's string conversion turns the BiometricTypes value into query text.
     */
    @GET("v2/enduser/biometrics/LastMeasurement")
    fun lastBiometricMeasurement(@Query("type") type: BiometricTypes): Call<BiometricData>

    /**
     * The outdoor session reads are separate requests keyed by the same id: details, GPS points,
     * heart-rate points and heart-rate zones.
     */
    @GET("v2/enduser/outdoor/Detail")
    fun outdoorDetail(@Query("id") id: String): Call<EventDetails>

    @GET("v2/enduser/outdoor/GpsPoints")
    fun outdoorGpsPoints(@Query("id") id: String): Call<List<ChartEntry>>

    @GET("v2/enduser/activity/Leaderboard")
    fun activityLeaderboard(@Query("id") id: String, @Query("from") from: Int, @Query("to") to: Int): Call<ActivityLeaderboard>

    @GET("v2/enduser/outdoor/HrPoints")
    fun outdoorHrPoints(@Query("id") id: String): Call<List<EventSchedule>>

    @GET("v2/enduser/outdoor/HrZones")
    fun outdoorHrZones(@Query("id") id: String): Call<List<EventReview>>

    /**
     * Coaching data comes as a summary for the user, the coaches (facilityId dropped when null)
     * and one coach by userId.
     */
    @GET("v2/enduser/user/CoachingSummary")
    fun coachingSummary(): Call<CoachingSummary>

    @GET("v2/enduser/user/Coaches")
    fun coaches(@Query("facilityId") facilityId: String?): Call<List<CoachData>>

    @GET("v2/enduser/user/Coach")
    fun coach(@Query("userId") userId: String): Call<CoachData>

    /**
     * The date is passed as a string; actionPlanDone posts a map and answers a UserAction.
     */
    @GET("v2/enduser/user/ActionPlan")
    fun actionPlan(@Query("date") date: String): Call<List<UserAction>>

    @POST("v2/enduser/user/ActionPlanDone")
    fun actionPlanDone(@Body request: Map<String, @JvmSuppressWildcards Any?>): Call<UserAction>

    /** A written feedback with the optional ratings; see [ApiClient.sendUserFeedback] for the fields. */
    @POST("v2/enduser/feedback/Send")
    fun sendFeedback(@Body request: Map<String, @JvmSuppressWildcards Any?>): Call<Boolean>

    /** The devices linked to the user's account. */
    @GET("v2/enduser/user/Devices")
    fun userDevices(): Call<List<hrdevice.LinkedDevice>>

    /**
     * Link and unlink post the same kind of nullable-value map, with wildcards suppressed as in
     * joinFacility; userDevices reads the linked list.
     */
    @POST("v2/enduser/user/LinkDevice")
    fun linkDevice(@Body request: Map<String, @JvmSuppressWildcards Any?>): Call<Boolean>

    @POST("v2/enduser/user/UnlinkDevice")
    fun unlinkDevice(@Body request: Map<String, @JvmSuppressWildcards Any?>): Call<Boolean>
}
