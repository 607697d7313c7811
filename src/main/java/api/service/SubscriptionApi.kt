/*
 * Retrofit interface with one suspend call that deletes a pay-service subscription by id.
 */
package api.service

import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Subscription
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Path

/** The pay service's subscriptions, created on api.client.ApiClient's Retrofit instance. */
interface SubscriptionApi {

    /**
     * The id is put into the path, and the reply's envelope carries a Subscription.
     */
    @DELETE("/v2/enduser/subscription/{id}")
    suspend fun deleteSubscription(@Path("id") id: String): Response<BaseResponse<Subscription>>
}
