package client

import com.solnotor.mywellness.sdk.android.apis.client.api.model.QrCodeAccessCodeBody
import com.solnotor.mywellness.sdk.android.apis.client.api.model.QrCodeAccessCodeResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** The api service's facility access check, created on [ServiceClient]'s Retrofit instance. */
interface FacilityAccessApi {
    /**
     * Asks whether the scanned access [body] opens for the user at one of [facilityIds]
     * (comma-separated): 200 allows, 403 denies with a message and picture in the error body.
     */
    @POST("/v2/enduser/access/CheckQrCode")
    suspend fun checkAccess(
        @Query("facilityIds") facilityIds: String,
        @Body body: QrCodeAccessCodeBody
    ): Response<QrCodeAccessCodeResponse>
}
