/*
 * Retrofit interface for the pay service's end-user product and purchase endpoints. Each method
 * suspends and returns the raw Retrofit Response, so callers check the HTTP status before reading
 * the BaseResponse envelope. Reads use GET with query parameters and changes use POST with a JSON
 * body; changePaymentMethod also puts the purchase id in the path. Every path begins with a slash,
 * so Retrofit resolves it from the host root and drops any path in the base URL.
 */
package api.service

import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Checkout
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.EntityType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentMethodBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ProductGroup
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Purchase
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PurchaseHistoryItem
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.RedeemBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.RedeemItem
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.RevertProductUsageBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.RevertProductUsageResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.UnpausePurchaseBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.UnpausePurchaseResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.UseProductBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.UseProductResponse
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The pay service's products and purchases, created on api.client.ApiClient's Retrofit instance. */
interface PurchasesApi {

    /**
     * Retrofit leaves out a query parameter whose value is null, so the nullable ones
     * (executionMode, entityId, entityType, filters, isPackage, redemptionType) are sent only when
     * given. from, to and limit are plain Ints and are always sent.
     */
    @GET("/v2/enduser/purchase/PurchasableProducts")
    suspend fun getPurchasableProducts(
        @Query("executionMode") executionMode: ExecutionMode?,
        @Query("entityId") entityId: String?,
        @Query("entityType") entityType: EntityType?,
        @Query("filters") filters: String?,
        @Query("from") from: Int,
        @Query("to") to: Int,
        @Query("limit") limit: Int,
        @Query("isPackage") isPackage: Boolean?,
        @Query("redemptionType") redemptionType: String?
    ): Response<BaseResponse<ProductGroup>>

    /**
     * Fetches a single purchase; its id travels as a query parameter, not in the path.
     */
    @GET("/v2/enduser/purchase/Detail")
    suspend fun getPurchaseById(@Query("purchaseId") purchaseId: String): Response<BaseResponse<Purchase>>

    /**
     * isPackage is a non-null Boolean, so it is always sent, as true or as false.
     */
    @GET("/v2/enduser/purchase/History")
    suspend fun getPurchaseHistory(
        @Query("purchaseId") purchaseId: String,
        @Query("isPackage") isPackage: Boolean
    ): Response<BaseResponse<List<PurchaseHistoryItem>>>

    /**
     * Takes no parameters and reads the envelope's data as a list of Purchase.
     */
    @GET("/v2/enduser/purchase/MyPurchases")
    suspend fun getPurchases(): Response<BaseResponse<List<Purchase>>>

    /**
     * The body is serialised as JSON by the converter of the shared Retrofit instance.
     */
    @POST("/v2/enduser/purchase/RevertProductUsage")
    suspend fun revertProductUsage(@Body body: RevertProductUsageBody): Response<BaseResponse<RevertProductUsageResponse>>

    /**
     * Posts the usage described by the body; the reply's envelope holds a UseProductResponse.
     */
    @POST("/v2/enduser/purchase/UseProduct")
    suspend fun useProduct(@Body body: UseProductBody): Response<BaseResponse<UseProductResponse>>

    /**
     * One call returns a single envelope whose data is a list of RedeemItem.
     */
    @POST("/v2/enduser/purchase/Redeem")
    suspend fun redeem(@Body body: RedeemBody): Response<BaseResponse<List<RedeemItem>>>

    /**
     * Posts the unpause request in the body; the reply's envelope holds an
     * UnpausePurchaseResponse.
     */
    @POST("/v2/enduser/purchase/Unpause")
    suspend fun unpausePurchase(@Body body: UnpausePurchaseBody): Response<BaseResponse<UnpausePurchaseResponse>>

    /** Starts a checkout that replaces the payment method of purchase [id]. */
    @POST("/v2/enduser/purchase/{id}/ChangePaymentMethod")
    suspend fun changePaymentMethod(@Path("id") id: String, @Body body: PaymentMethodBody): Response<BaseResponse<Checkout>>
}
