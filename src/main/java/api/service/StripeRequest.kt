/*
 * Retrofit interface for the pay service's checkout endpoints: saved payment methods, payment
 * status, checkout preparation, coupon prevalidation and cart rules. Every method suspends and
 * returns the raw Response wrapping a BaseResponse envelope, so the caller checks both the HTTP
 * status and the envelope.
 */
package api.service

import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CheckoutPrepareBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CheckoutPrepareResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CustomerPaymentMethodsResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout.CartRule
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout.PaymentState
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons.CouponsPrevalidateBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons.CouponsPrevalidateResponse
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The pay service's checkout, created on api.client.ApiClient's Retrofit instance. */
interface StripeRequest {

    @GET("/v2/enduser/checkout/CustomerPaymentMethods")
    suspend fun getCustomerPaymentMethods(): Response<BaseResponse<CustomerPaymentMethodsResponse>>

    /**
     * paymentId is non-null, so it is always sent as a query parameter.
     */
    @GET("/v2/enduser/checkout/PaymentStatus")
    suspend fun getPaymentStatus(@Query("paymentId") paymentId: String): Response<BaseResponse<PaymentState>>

    /**
     * The prepare body is sent as JSON.
     */
    @POST("/v2/enduser/checkout/Prepare")
    suspend fun prepareCheckout(@Body body: CheckoutPrepareBody): Response<BaseResponse<CheckoutPrepareResponse>>

    /**
     * Posts the coupon body to the coupons Prevalidate endpoint; the reply carries the
     * prevalidation result.
     */
    @POST("/v2/enduser/coupons/Prevalidate")
    suspend fun applyCoupon(@Body body: CouponsPrevalidateBody): Response<BaseResponse<CouponsPrevalidateResponse>>

    /**
     * Takes no parameters; the envelope's data is read as a list of CartRule.
     */
    @GET("/v2/enduser/checkout/CartRules")
    suspend fun getCartRules(): Response<BaseResponse<List<CartRule>>>
}
