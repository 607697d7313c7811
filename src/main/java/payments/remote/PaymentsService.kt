/*
 * Wraps the remote pay service for one facility. The constructor points the shared ApiClient at
 * the pay address from resources and adds the facility id header. Each method then builds a
 * request body where needed, calls one of the payClient sub-APIs and turns the response into an
 * ApiResult. Most methods catch any Exception, log it under the tag CatchApiResponse and return
 * ApiResult.error, so callers get failures as values; prepareCheckout, applyCoupon and
 * changePaymentMethod have no catch, so their exceptions reach the caller. sendFeedback alone uses
 * createGymClient instead of payClient and is not a suspend function.
 */
package payments.remote

import android.content.Context
import android.util.Log
import api.client.ApiClient
import app.network.api.BaseApiClient
import app.network.api.addScheme
import app.network.api.toApiResponse
import app.network.api.toApiResponseFromBody
import app.network.api.toApiResponseFromRetrofit
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Checkout
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CheckoutPrepareBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CheckoutPrepareResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CustomerPaymentMethodsResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.EntityType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentMethodBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PermissionInfo
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ProductGroup
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Purchase
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PurchaseHistoryItem
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.RedeemBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.RedeemItem
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.RevertProductUsageBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.RevertProductUsageResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Subscription
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.UnpausePurchaseBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.UnpausePurchaseResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.UseProductBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.UseProductResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout.CartRule
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout.PaymentState
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons.CouponsPrevalidateBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons.CouponsPrevalidateResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.stripe.ConnectedAccountInfo
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.core.model.FeedbackTypes
import com.solnotor.mywellness.sdk.android.core.service.user.input.FeedbackInput
import payments.R
import java.util.Date
import resource.ApiResult
import utils.DateUtils2

/**
 * facilityId is a plain constructor parameter, not a property, so it is used only by init for the
 * header; sendFeedback takes its own facilityId argument.
 */
class PaymentsService(
    facilityId: String,
    context: Context,
    config: BaseApiClient.ClientConfig
) : BaseApiClient(context, config) {

    init {
        val payAddress = context.getString(R.string.pay_service_address).addScheme()
        // configure has to run before the header line and before any payClient access, because
        // both read ApiClient.instance afterwards; the configured client is also handed to
        // configureClient from the base class.
        ApiClient.configure(payAddress).also { configureClient(it) }
        // The safe call skips the header without any error when instance is null, while payClient
        // would then throw at its first use.
        ApiClient.instance?.putHeader("x-mwapps-facilityid", facilityId)
    }

    /**
     * This is a getter, so it reads ApiClient.instance again and calls withAccountName() on every
     * access, and no client is cached here. The !! throws NullPointerException when no instance
     * exists; inside the try blocks below that exception becomes an ApiResult.error.
     */
    private val payClient
        get() = ApiClient.instance!!.withAccountName()

    /**
     * Returns the bare ConnectedAccountInfo, not a BaseResponse, because it converts through
     * toApiResponseFromBody with the context.
     */
    suspend fun getConnectedAccountInfo(): ApiResult<ConnectedAccountInfo> {
        return try {
            val response = payClient.stripeAccount.getConnectedAccountInfo()
            response.toApiResponseFromBody(context)
        } catch (e: Exception) {
            // e.message.toString() yields the text "null" when the exception has no message, so a
            // log line is still written; every catch block in this class follows the same pattern.
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Unlike getConnectedAccountInfo, this result keeps the BaseResponse wrapper, since it
     * converts through toApiResponseFromRetrofit.
     */
    suspend fun getCustomerPaymentMethods(): ApiResult<BaseResponse<CustomerPaymentMethodsResponse>> {
        return try {
            val response = payClient.checkoutApi.getCustomerPaymentMethods()
            response.toApiResponseFromRetrofit()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * paymentId is passed through unchanged, and the PaymentState comes back unwrapped, as in
     * getConnectedAccountInfo.
     */
    suspend fun getPaymentStatus(paymentId: String): ApiResult<PaymentState> {
        return try {
            val response = payClient.checkoutApi.getPaymentStatus(paymentId)
            response.toApiResponseFromBody(context)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    suspend fun getPurchasableProducts(
        executionMode: ExecutionMode?,
        entityId: String?,
        entityType: EntityType?,
        isPackage: Boolean?,
        from: Int,
        to: Int,
        limit: Int,
        redemptionType: String?
    ): ApiResult<BaseResponse<ProductGroup>> {
        return try {
            // filters is always sent as null, so callers cannot filter through this method. Every
            // other argument, including the nullable ones and the from, to and limit paging
            // values, is forwarded unchanged under the same name.
            val response = payClient.sourceApi.getPurchasableProducts(
                executionMode = executionMode,
                entityId = entityId,
                entityType = entityType,
                filters = null,
                from = from,
                to = to,
                limit = limit,
                isPackage = isPackage,
                redemptionType = redemptionType
            )
            response.toApiResponseFromRetrofit()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    suspend fun getPurchaseById(purchaseId: String): ApiResult<BaseResponse<Purchase>> {
        return try {
            val response = payClient.sourceApi.getPurchaseById(purchaseId)
            response.toApiResponseFromRetrofit()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * isPackage is forwarded next to purchaseId, and the history items come back as a list inside
     * BaseResponse.
     */
    suspend fun getPurchaseHistory(purchaseId: String, isPackage: Boolean): ApiResult<BaseResponse<List<PurchaseHistoryItem>>> {
        return try {
            val response = payClient.sourceApi.getPurchaseHistory(purchaseId, isPackage)
            response.toApiResponseFromRetrofit()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }

    }

    suspend fun getPurchases(): ApiResult<BaseResponse<List<Purchase>>> {
        return try {
            // No argument or filter is sent; the request carries only what the configured client
            // adds, such as the facility id header from init.
            val response = payClient.sourceApi.getPurchases()
            response.toApiResponseFromRetrofit()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    suspend fun hasPermission(
        mode: ExecutionMode,
        entityId: String,
        entityItemId: String,
        entityType: EntityType,
        referenceDate: Date?
    ): ApiResult<BaseResponse<PermissionInfo>> {
        return try {
            // mode, entityId, entityItemId and entityType are forwarded unchanged, and the answer
            // comes back as PermissionInfo inside BaseResponse.
            val response = payClient.permissions().hasPermission(
                mode = mode,
                entityId = entityId,
                entityItemId = entityItemId,
                entityType = entityType,
                referenceDate = referenceDate?.let {
                    // A present referenceDate is sent as a string built with this pattern: date, a
                    // literal T, time to the second and a zone field. A null referenceDate is sent
                    // as null.
                    DateUtils2.format(
                        date = it,
                        format = "yyyy-MM-dd'T'HH:mm:ssZ"
                    )
                }
            )
            response.toApiResponseFromRetrofit()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    suspend fun performSuspendRevertProductUsage(
        activityId: String,
        itemId: String
    ): ApiResult<BaseResponse<RevertProductUsageResponse>> {
        return try {
            // Builds the body from the same activityId and itemId pair that
            // performSuspendUseProduct sends, and posts it to sourceApi.revertProductUsage.
            val body = RevertProductUsageBody(
                activityId = activityId,
                itemId = itemId
            )
            val response = payClient.sourceApi.revertProductUsage(body)
            response.toApiResponseFromRetrofit()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    suspend fun performSuspendUseProduct(
        executionMode: ExecutionMode,
        activityId: String,
        itemId: String,
        availabilityExtendedAfterUsage: Boolean,
        canBeRevertedAfterUsage: Boolean,
        eventName: String
    ): ApiResult<BaseResponse<UseProductResponse>> {
        return try {
            // eventName goes into the body as calendarEventName, and the two Boolean flags are
            // copied into it as given.
            val body = UseProductBody(
                executionMode = executionMode,
                activityId = activityId,
                itemId = itemId,
                availabilityExtendedAfterUsage = availabilityExtendedAfterUsage,
                canBeRevertedAfterUsage = canBeRevertedAfterUsage,
                calendarEventName = eventName
            )
            val response = payClient.sourceApi.useProduct(body)
            response.toApiResponseFromRetrofit()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    suspend fun prepareCheckout(
        productIdList: List<String>,
        paymentType: PaymentType,
        currency: String,
        groupsIdList: List<String>,
        redirectSuccessUrl: String,
        redirectFailureUrl: String,
        status: String,
        customerPaymentMethodId: String?,
        customerFirstName: String,
        customerLastName: String,
        customerAddressName: String,
        futureUsage: Boolean,
        couponCode: String
    ): ApiResult<BaseResponse<CheckoutPrepareResponse>> {
        // There is no try/catch here, so an exception while building or sending the request
        // reaches the caller instead of becoming ApiResult.error. Each product id and each group
        // id gets its own Product or GroupId entry, so an empty list sends an empty array.
        // futureUsage is sent as savePaymentMethod, and paymentType is sent through its value.
        val response = payClient.checkoutApi.prepareCheckout(
            CheckoutPrepareBody(
                couponCode = couponCode,
                products = productIdList.map { CheckoutPrepareBody.Product(it) },
                customerData = CheckoutPrepareBody.CustomerData(
                    firstName = customerFirstName,
                    lastName = customerLastName,
                    addressName = customerAddressName
                ),
                paymentDetails = CheckoutPrepareBody.PaymentDetails(
                    paymentType = paymentType.value,
                    customerPaymentMethodId = customerPaymentMethodId,
                    // "link" when no saved payment method is given, "fastlane" otherwise
                    paymentMethodType = if (customerPaymentMethodId.isNullOrEmpty())
                        "link" else "fastlane",
                    currency = currency,
                    savePaymentMethod = futureUsage
                ),
                groupsId = groupsIdList.map { CheckoutPrepareBody.GroupId(it) },
                status = status,
                redirectSuccessUrl = redirectSuccessUrl,
                redirectFailureUrl = redirectFailureUrl
            )
        )

        return response.toApiResponseFromRetrofit()

    }

    suspend fun redeem(productIds: List<String>): ApiResult<BaseResponse<List<RedeemItem>>> {
        return try {
            // The ids received as productIds are sent in the productIds field.
            val body = RedeemBody(productIds = productIds)
            val response = payClient.sourceApi.redeem(body)
            response.toApiResponseFromRetrofit()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * This is a plain function, so it can be called outside a coroutine. It builds the client with
     * createGymClient(accountId) rather than payClient and converts the result with toApiResponse.
     * The title is always "Club feedback" and the type is FeedbackTypes.Club; only facilityId,
     * topic and message come from the arguments.
     */
    fun sendFeedback(facilityId: String, topic: String, feedback: String): ApiResult<Boolean> {
        return try {
            val page = createGymClient(accountId).postFeedback(
                FeedbackInput()
                    .facilityId(facilityId)
                    .title("Club feedback")
                    .message(feedback)
                    .topic(topic)
                    .type(FeedbackTypes.Club)
            )
            page.toApiResponse()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    suspend fun unpausePurchase(purchaseId: String): ApiResult<BaseResponse<UnpausePurchaseResponse>> {
        return try {
            // purchaseId goes into the request body through UnpausePurchaseBody rather than being
            // passed as a separate argument.
            val body = UnpausePurchaseBody(purchaseId)
            val response = payClient.sourceApi.unpausePurchase(body)
            response.toApiResponseFromRetrofit()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Sends one coupon code with one product id for prevalidation. As in prepareCheckout, there is
     * no catch, so any exception reaches the caller.
     */
    suspend fun applyCoupon(
        couponCode: String,
        product: String
    ): ApiResult<BaseResponse<CouponsPrevalidateResponse>> {
        val body = CouponsPrevalidateBody(couponCode, product)
        val response = payClient.checkoutApi.applyCoupon(body)
        return response.toApiResponseFromRetrofit()
    }

    /**
     * The body type is Unit, so only success or error carries the answer.
     */
    suspend fun canShowPay(): ApiResult<Unit> {
        return try {
            val response = payClient.permissions().canShowPay()
            response.toApiResponseFromRetrofit()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * id is passed as its own argument and the two redirect URLs go into PaymentMethodBody. No
     * exception is caught here.
     */
    suspend fun changePaymentMethod(
        id: String,
        redirectSuccessUrl: String,
        redirectFailureUrl: String
    ): ApiResult<BaseResponse<Checkout>> {
        val body = PaymentMethodBody(redirectSuccessUrl, redirectFailureUrl)
        val response = payClient.sourceApi.changePaymentMethod(id, body)
        return response.toApiResponseFromRetrofit()
    }

    /**
     * This is the only method that goes through subscriptionApi; the removed Subscription comes
     * back inside BaseResponse.
     */
    suspend fun deleteSubscription(id: String): ApiResult<BaseResponse<Subscription>> {
        return try {
            val response = payClient.subscriptionApi.deleteSubscription(id)
            response.toApiResponseFromRetrofit()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Returns the bare list of CartRule through toApiResponseFromBody, in the same way as
     * getPaymentStatus.
     */
    suspend fun getCartRules(): ApiResult<List<CartRule>> {
        return try {
            val response = payClient.checkoutApi.getCartRules()
            response.toApiResponseFromBody(context)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }
}
