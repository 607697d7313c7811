package api

import com.solnotor.mywellness.sdk.android.apis.client.core.model.MergeUser
import com.solnotor.mywellness.sdk.android.core.model.FacilityPublicProfile2
import com.solnotor.mywellness.sdk.android.core.model.MyWellnessStatus
import com.solnotor.mywellness.sdk.android.training.model.TrackedActivityBuilder
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The signed-in user's requests on the core service that [ApiClient] makes. */
interface UserServiceApi {
    @GET("v2/enduser/account/LoginStatus")
    fun loginStatus(): Call<MyWellnessStatus>

    @GET("v2/enduser/account/UsersToMerge")
    fun usersToMerge(): Call<List<MergeUser>>

    @GET("v2/enduser/facility/detail")
    fun facility(@Query("facilityId") facilityId: String): Call<FacilityPublicProfile2>

    @POST("v2/enduser/activity/SaveTrackedActivities")
    fun saveTrackedActivities(@Body activities: List<TrackedActivityBuilder>): Call<Boolean>

    @POST("v2/enduser/notification/SavePreferences")
    fun updateNotificationPreferences(@Body preferences: Map<String, String>): Call<Boolean>
}
