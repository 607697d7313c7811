/*
 * Keeps one Retrofit client for the process and hands out service interfaces built from its
 * retrofit instance, plus alias names for the same services.
 */
package api.client

import api.service.PermissionsApi
import api.service.PurchasesApi
import api.service.StripeAccountApi
import api.service.StripeRequest
import api.service.SubscriptionApi
import api.service.TokenApi

class ApiClient private constructor(url: String) : app.network.ApiClient(baseUrl = url) {

    //List all your services here.
    val request: StripeRequest = retrofit.create(StripeRequest::class.java)
    /**
     * Each of these getters calls retrofit.create on every read, so each access returns a new
     * proxy; only request is built once, when the client is constructed.
     */
    val tokenService get() = retrofit.create(TokenApi::class.java)
    val cardService get() = retrofit.create(PermissionsApi::class.java)
    val sourceService get() = retrofit.create(PurchasesApi::class.java)
    val customerService get() = retrofit.create(StripeAccountApi::class.java)

    /** The same services under the names the pay service (payments.remote.PaymentsService) uses. */
    val checkoutApi: StripeRequest get() = request
    val sourceApi: PurchasesApi get() = sourceService
    val stripeAccount: StripeAccountApi get() = customerService
    val subscriptionApi: SubscriptionApi get() = retrofit.create(SubscriptionApi::class.java)
    fun permissions(): PermissionsApi = cardService

    companion object {
        @Volatile
        var instance: ApiClient? = null

        /** The same as [getOrCreate]. */
        fun configure(url: String): ApiClient = getOrCreate(url)

        /**
         * Double-checked locking on the volatile instance: the second null check inside
         * synchronized stops two threads from both constructing, and once an instance exists any
         * later url is ignored.
         */
        fun getOrCreate(url: String): ApiClient {
            return instance ?: synchronized(this) {
                instance ?: ApiClient(url).also { instance = it }
            }
        }
    }
}
