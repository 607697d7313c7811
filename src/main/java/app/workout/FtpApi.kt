/*
 * Retrofit declaration of a suspend GET asking whether a physical activity requires FTP; Retrofit
 * omits the facilityId query when it is null.
 */
package app.workout

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.FtpRequired
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface FtpApi {
    @GET("/v2/enduser/physicalactivity/IsFtpRequired")
    suspend fun isFtpRequired(
        @Query("physicalActivityId") physicalActivityId: String,
        @Query("facilityId") facilityId: String?
    ): Response<FtpRequired>
}
