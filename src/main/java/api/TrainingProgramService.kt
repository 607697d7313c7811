/*
 * Declares Retrofit requests under v2/enduser, each returning a Call that TrainingProgramApi
 * executes through its call helper. Lookups use GET with query parameters. Workout searches and
 * performed activities POST a map body built by the caller. Some replies decode into
 * TrainingProgramApi envelope classes, others straight into model types.
 */
package api

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.WorkoutSession
import com.solnotor.mywellness.sdk.android.aspirations.model.AspirationMap
import com.solnotor.mywellness.sdk.android.training.model.ActivityPage
import com.solnotor.mywellness.sdk.android.training.model.ActivitySearchResult
import com.solnotor.mywellness.sdk.android.training.model.TrackingActivity
import com.solnotor.mywellness.sdk.android.training.model.Training
import com.solnotor.mywellness.sdk.android.training.model.TrainingPlanSearchFilters
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgram
import com.solnotor.mywellness.sdk.android.training.model.TrainingWizardOptions
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The training programs, workouts and activity catalogue requests that [TrainingProgramApi] makes. */
interface TrainingProgramService {

    /** Makes the program the member's own ("make it my program"); the answer names it. */
    @POST("v2/enduser/trainingprogram/Assign")
    fun trainingProgramName(@Query("trainingProgramId") trainingProgramId: String, @Query("facilityId") facilityId: String): Call<TrainingProgramApi.NameResponse>

    /**
     * The reply carries the program under a training key and is read through TrainingResponse.
     */
    @GET("v2/enduser/trainingprogram/Detail")
    fun trainingProgram(@Query("trainingProgramId") trainingProgramId: String, @Query("facilityId") facilityId: String): Call<TrainingProgramApi.TrainingResponse>

    @GET("v2/enduser/trainingprogram/WorkoutSession")
    fun workoutSession(@Query("workoutId") workoutId: String, @Query("facilityId") facilityId: String): Call<TrainingProgramApi.WorkoutSessionResponse>

    @GET("v2/enduser/trainingprogram/WizardOptions")
    fun wizardOptions(@Query("facilityId") facilityId: String): Call<TrainingWizardOptions>

    @GET("v2/enduser/trainingprogram/AspirationMap")
    fun aspirationMap(): Call<TrainingProgramApi.AspirationMapResponse>

    @POST("v2/enduser/trainingprogram/Workouts")
    fun workouts(@Body request: Map<String, @JvmSuppressWildcards Any?>): Call<TrainingProgramApi.WorkoutsResponse>

    /**
     * Unlike Detail, this reply is a bare list of programs, not an envelope.
     */
    @GET("v2/enduser/trainingprogram/Suggested")
    fun suggestedTrainingPrograms(@Query("facilityId") facilityId: String): Call<List<TrainingProgram>>

    /**
     * Retrofit leaves a null facilityUrl out of the query string.
     */
    @GET("v2/enduser/trainingprogram/SearchFilters")
    fun trainingPlanSearchFilters(@Query("facilityId") facilityId: String, @Query("facilityUrl") facilityUrl: String?): Call<TrainingPlanSearchFilters>

    /** One page (items [from] to [to]) of the facility's catalogue of the given [types], matching [text] when given. */
    @GET("v2/enduser/physicalactivity/Search")
    fun searchActivities(
        @Query("facilityId") facilityId: String,
        @Query("text") text: String?,
        @Query("from") from: Int?,
        @Query("to") to: Int?,
        @Query("types") types: List<String>
    ): Call<ActivityPage>

    /**
     * The reply arrives under a trackingActivity key and is read through TrackingActivityResponse.
     */
    @GET("v2/enduser/physicalactivity/TrackingActivity")
    fun trackingActivity(@Query("physicalActivityId") physicalActivityId: String): Call<TrainingProgramApi.TrackingActivityResponse>

    /**
     * Uses the same wildcard suppression as workouts; the body is the map built in
     * TrainingProgramApi.performActivity.
     */
    @POST("v2/enduser/physicalactivity/Perform")
    fun performActivity(@Body request: Map<String, @JvmSuppressWildcards Any?>): Call<ActivitySearchResult>
}
