package api

import android.content.Context
import android.util.Log
import app.R
import app.network.api.BaseApiClient
import app.network.api.BaseApiClient.ClientConfig
import app.network.api.addScheme
import app.network.api.toApiResponseFromRetrofit
import com.solnotor.mywellness.sdk.android.apis.client.core.model.MergeUser
import com.solnotor.mywellness.sdk.android.core.model.FacilityPublicProfile2
import com.solnotor.mywellness.sdk.android.core.model.MyWellnessStatus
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

    /** The Retrofit client on the core service address, shared by every [ApiClient]. */
    class Requests private constructor(url: String) : app.network.ApiClient(url) {
        val api: UserServiceApi = retrofit.create(UserServiceApi::class.java)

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

    private fun <T> call(request: (UserServiceApi) -> Call<T>): ApiResult<T> = try {
        // The account is read on every call, so each request goes out for the current user.
        requests.setAccountName(accountName ?: "")
        request(requests.api).execute().toApiResponseFromRetrofit(context)
    } catch (ex: Exception) {
        Log.e("CatchApiResponse", ex.message.toString(), ex)
        ApiResult.fromException(ex)
    }

    /** Whether the backend still holds the session, and whether accounts wait to be merged. */
    fun fetchLoginStatus(): ApiResult<MyWellnessStatus> = call { it.loginStatus() }

    /** The other accounts of the user that may be merged into this one. */
    fun fetchUsersToMerge(): ApiResult<List<MergeUser>> = call { it.usersToMerge() }

    fun getFacility(facilityId: String): ApiResult<FacilityPublicProfile2> = call { it.facility(facilityId) }

    fun saveTrackedActivities(activities: List<TrackedActivityBuilder>): ApiResult<Boolean> =
        call { it.saveTrackedActivities(activities) }

    /** Stores the user's notification choices (name to "true"/"false"). */
    fun updateNotificationPreferences(preferences: Map<String, String>): ApiResult<Boolean> =
        call { it.updateNotificationPreferences(preferences) }
}
