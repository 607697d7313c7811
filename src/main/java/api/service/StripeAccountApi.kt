package api.service

import com.solnotor.mywellness.sdk.android.apis.client.pay.model.stripe.ConnectedAccountInfo
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import retrofit2.Response
import retrofit2.http.GET

/** The facility's payment account, created on api.client.ApiClient's Retrofit instance. */
interface StripeAccountApi {

    @GET("/v2/enduser/stripe/ConnectedAccountInfo")
    suspend fun getConnectedAccountInfo(): Response<BaseResponse<ConnectedAccountInfo>>
}
