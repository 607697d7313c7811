package client

import com.solnotor.mywellness.sdk.android.apis.client.api.model.AccessCodeResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The api service's member access code, created on [ServiceClient]'s Retrofit instance. */
interface AccessCodeApi {
    /** The user's access code (content, expiration, size) at [facilityId]. */
    @GET("/v2/enduser/access/GetAccessCode")
    suspend fun getAccessCode(@Query("facilityId") facilityId: String): Response<AccessCodeResponse>
}
