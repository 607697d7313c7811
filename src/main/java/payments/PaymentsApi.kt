package payments

import analytics.AnalyticsTracker
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.network.api.toResource
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Checkout
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout.PaymentState
import com.solnotor.mywellness.payments.local.PaymentsStorage
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Purchase
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import ke.Purchase2
import kotlinx.coroutines.Dispatchers
import model.CreditPurchase
import model.SubscriptionProduct
import payments.remote.PaymentsService
import resource.Resource
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.EntityType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PermissionInfo
import resource.ApiError
import resource.ApiResult
import resource.ApiSuccess
import java.util.Date
import app.network.api.mapData
import app.facility2.FacilityService
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CheckoutPrepareResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CustomerPaymentMethod
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Product
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout.CartRule
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons.CouponsPrevalidateResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.stripe.ConnectedAccountInfo
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import facility.FacilityRepository
import model.PriceInterval
import model.PermissionDuration

/**
 * The user's purchases at the selected facility: read from the pay service (PaymentsService) and
 * kept in PaymentsStorage, so a purchase fetched once (e.g. by the permission check before a
 * booking) can be shown again without a call.
 */
class PaymentsApi(context: Context) {

    private val appContext = context.applicationContext
    private val storage = PaymentsStorage(appContext)

    /** A client for the selected facility; PaymentsService sends its id with every call. */
    private fun service() = PaymentsService(AnalyticsTracker.SELECTED_FACILITY_ID, appContext, SdkVersionConfig)

    /** The stored purchase, else the one the pay service gives (then stored). */
    suspend fun getPurchase(id: String): Resource<Purchase2> {
        storage.getPurchase(id)?.purchase?.let { return Resource.success(it) }
        val fetched = fetchPurchase(id)
        val purchase = fetched.data?.purchase
        return if (purchase != null) Resource.success(purchase) else Resource.error(fetched.message ?: "No purchase $id")
    }

    /** Whether the user may use [entityItemId] of [entityId] at [referenceDate], as the pay service answers. */
    suspend fun getPermissionInfo(
        mode: ExecutionMode,
        entityId: String,
        entityItemId: String,
        entityType: EntityType,
        referenceDate: Date?
    ): ApiResult<PermissionInfo> =
        when (val result = service().hasPermission(mode, entityId, entityItemId, entityType, referenceDate)) {
            is ApiSuccess -> ApiResult.success(result.data.data)
            is ApiError -> ApiError(result.message, result.errors, result.throwable)
        }

    /**
     * The purchase as the pay service gives it now, stored for later reads. [ignoreStatuses] is
     * accepted for the callers that refresh a purchase whatever its status; the service answers
     * the same for both.
     */
    suspend fun fetchPurchase(id: String, ignoreStatuses: Boolean = false): Resource<CreditPurchase?> {
        val result = service().getPurchaseById(id).toResource { it.data?.let(::toCreditPurchase) }
        result.data?.let { storage.addOrUpdatePurchase(it) }
        return result
    }

    /** The purchase fetched again from the pay service and stored; [force] skips nothing stored first. */
    suspend fun refreshPurchase(id: String, force: Boolean): Resource<CreditPurchase> {
        if (!force) storage.getPurchase(id)?.let { return Resource.success(it) }
        val fetched = fetchPurchase(id)
        return fetched.data?.let { Resource.success(it) } ?: Resource.error(fetched.message ?: "No purchase $id")
    }

    /** The user's purchases at the facility, each stored. */
    suspend fun fetchSuspendPurchases(): Resource<List<Purchase2>> {
        val result = service().getPurchases().toResource { response -> response.data.orEmpty().map(::toCreditPurchase) }
        result.data?.let { storage.addOrUpdatePurchases(it) }
        return result.data?.let { list -> Resource.success(list.mapNotNull { it.purchase }) } ?: Resource.error(result.message)
    }

    /** A product of the facility's catalogue, as stored when the catalogue was read. */
    suspend fun fetchProduct(id: String): Resource<SubscriptionProduct> =
        storage.getProduct(id)?.let { Resource.success(it) } ?: Resource.error("productnotfound")

    suspend fun fetchPaymentStatus(paymentId: String): Resource<PaymentState> =
        service().getPaymentStatus(paymentId).toResource()

    /** Lets a paused purchase run again; the stored purchase is refreshed. */
    suspend fun unpause(purchaseId: String): Resource<Boolean> {
        val result = service().unpausePurchase(purchaseId).toResource { true }
        if (result.data == true) fetchPurchase(purchaseId)
        return result
    }

    /** Cancels the subscription; the stored purchase is refreshed. */
    suspend fun deletePurchase(id: String): Resource<Boolean> {
        val result = service().deleteSubscription(id).toResource { true }
        if (result.data == true) fetchPurchase(id)
        return result
    }

    /** A hosted checkout for purchase [id] (its payment method), returning to the given addresses. */
    fun checkout(id: String, redirectSuccessUrl: String, redirectFailureUrl: String): LiveData<Resource<Checkout>> = liveData(Dispatchers.IO) {
        emit(
            try {
                service().changePaymentMethod(id, redirectSuccessUrl, redirectFailureUrl).toResource { it.data!! }
            } catch (e: Exception) {
                Log.e("PaymentsApi", e.message.toString(), e)
                Resource.error(e.message)
            }
        )
    }

    fun sendFeedback(facilityId: String, topic: String, feedback: String): LiveData<Resource<Boolean>> = liveData(Dispatchers.IO) {
        emit(service().sendFeedback(facilityId, topic, feedback).toResource())
    }

    private fun toCreditPurchase(purchase: Purchase) = CreditPurchase(purchase.id ?: "", toPurchase2(purchase))

    /**
     * The pay service's purchase in the app's terms: packages are credit purchases, their units
     * are the steps (used = total - left), the expiry is the validity and the next invoice the
     * renewal; a
     * purchase is paused while its status says so.
     */
    private fun toPurchase2(purchase: Purchase): Purchase2 {
        val total = purchase.totalUnits?.toIntOrNull()
        val left = purchase.unitsLeft?.toIntOrNull()
        return Purchase2(
            expiresOn = purchase.expiresOn,
            id = purchase.id,
            name = purchase.name,
            images = purchase.images,
            isCreditPurchase = purchase.isPackage,
            totalSteps = purchase.totalUnits,
            usedSteps = if (total != null && left != null) (total - left).toString() else null,
            renewDate = purchase.nextInvoiceDate,
            status = purchase.status,
            isPaused = purchase.status == "Paused",
            trial = purchase.isTrial,
            startDate = purchase.purchasedOn,
            description = purchase.description,
            renewable = purchase.recurring,
            automatic = purchase.allowUserCancelSub,
            paymentMethod = purchase.paymentMethodDetails?.let { Purchase2.PaymentMethodInfo(it.brand, it.last4, it.expirationMonth, it.expirationYear) },
            product = purchase.packageRate?.let {
                Purchase2.ProductInfo(it.total, it.currency, it.billingPeriodValue, it.billingPeriodUnit, total?.let { units -> Purchase2.UnitsInfo(units, it.name) })
            },
            nextPayment = purchase.nextInvoice?.let { Purchase2.NextPayment(purchase.nextInvoiceDate, it.totalAmount) },
            // What it costs and the period it runs in, as its rate says (a product's price interval the same way).
            permissionDuration = purchase.packageRate?.let { PermissionDuration(it.productPeriodUnit, it.productPeriodValue, it.productPeriodUnit, it.total, it.currency) },
            couponState = purchase.couponDetails?.couponStatus
        )
    }

    /**
     * One page ([offset] to [limit]) of the products the facility sells: those that pay for
     * [ownerId] of [ownerType] when given, packages only or subscriptions only as [isPackageApp]
     * asks; each is stored, for the product screen to read.
     */
    suspend fun fetchProducts(
        executionMode: ExecutionMode?,
        ownerId: String?,
        ownerType: EntityType?,
        isPackageApp: Boolean?,
        offset: Int,
        limit: Int,
        pageSize: Int,
        productTypes: String
    ): Resource<List<SubscriptionProduct>> {
        val result = service().getPurchasableProducts(executionMode, ownerId, ownerType, isPackageApp, offset, limit, pageSize, productTypes)
            .toResource { response -> response.data?.productList.orEmpty().map(::toSubscriptionProduct) }
        result.data?.takeIf { it.isNotEmpty() }?.let { storage.addOrUpdateProducts(it) }
        return result
    }

    suspend fun getProduct(id: String): Resource<SubscriptionProduct> = fetchProduct(id)

    /** Takes the free [productIds] (trials) at once. */
    suspend fun redeem(productIds: List<String>): Resource<Boolean> = service().redeem(productIds).toResource { true }

    /** The payment methods the facility accepts. */
    suspend fun getCartRules(): Resource<List<CartRule>> = service().getCartRules().toResource()

    suspend fun getConnectedAccountInfo(): Resource<ConnectedAccountInfo> = service().getConnectedAccountInfo().toResource()

    /** The member's saved payment methods. */
    suspend fun getPaymentMethods(): Resource<List<CustomerPaymentMethod>> =
        service().getCustomerPaymentMethods().toResource { it.data?.paymentMethods.orEmpty() }

    /** What the pay service says of promo code [code] for [productId]: the discount, or why it can't be used. */
    suspend fun applyCoupon(code: String, productId: String): Resource<CouponsPrevalidateResponse> = try {
        service().applyCoupon(code, productId).toResource { it.data!! }
    } catch (e: Exception) {
        Resource.error(e.message)
    }

    /**
     * Opens the hosted checkout of [productIds], paid with [paymentType] (a saved method when
     * [facilityId] holds its id) by the member ([facilityUserIds] the groups it buys for), with
     * [cartRulesId] as promo code; the pay service returns to [redirectSuccessUrl] or
     * [redirectFailureUrl].
     */
    suspend fun prepareCheckout(
        productIds: List<String>,
        paymentType: PaymentType,
        interval: String,
        facilityUserIds: List<String>,
        redirectSuccessUrl: String,
        redirectFailureUrl: String,
        facilityUserId: String?,
        facilityId: String?,
        customerEmail: String?,
        customerFirstName: String?,
        customerLastName: String?,
        accountLinkedToMyWellness: Boolean,
        cartRulesId: String?
    ): Resource<CheckoutPrepareResponse> = try {
        service().prepareCheckout(
            productIds, paymentType, interval, facilityUserIds, redirectSuccessUrl, redirectFailureUrl, "open",
            facilityId, customerFirstName.orEmpty(), customerLastName.orEmpty(), customerEmail.orEmpty(),
            accountLinkedToMyWellness, cartRulesId.orEmpty()
        ).toResource { it.data!! }
    } catch (e: Exception) {
        Resource.error(e.message)
    }

    /** The facility's profile (its sales conditions, cancellation policy and liability disclaimer). */
    fun getFacilityLiveData(facilityId: String): LiveData<Resource<Facility>> = liveData(Dispatchers.IO) {
        emit(FacilityRepository(FacilityService(appContext, SdkVersionConfig), FacilityStorage(appContext)).getFacilityByFacilityIdSuspended(facilityId))
    }

    /** The member's record at the selected facility. */
    suspend fun getFacilityUserDetail(): Resource<FacilityUser> =
        FacilityService(appContext, SdkVersionConfig).getFacilityUser(AnalyticsTracker.SELECTED_FACILITY_ID)
            .toResource { FacilityUser(it.externalId) }

    /** The member's records the purchase is for (the member's own). */
    suspend fun getFacilityUserData(): Resource<FacilityUsers> = getFacilityUserDetail().mapData { FacilityUsers(listOfNotNull(it)) }

    class FacilityUser(val id: String?)

    class FacilityUsers(val items: List<FacilityUser>)

    /** A product of the pay service's catalogue in the app's terms (packages are credits). */
    private fun toSubscriptionProduct(product: Product) = SubscriptionProduct(
        productId = product.id.orEmpty(),
        priceInterval = product.price?.let { price ->
            PriceInterval(
                code = price.currency,
                amount = (price.amount ?: 0.0).toFloat(),
                currency = price.currency.orEmpty(),
                duration = product.packageRate?.productPeriodValue,
                unitType = product.packageRate?.productPeriodUnit,
                recurrence = if (product.recurring == true) PriceInterval.Recurrence(
                    product.packageRate?.billingPeriodValue?.toIntOrNull() ?: 1,
                    product.packageRate?.billingPeriodUnit ?: "month"
                ) else null
            )
        },
        purchaseLimit = product.duration,
        minimumSubDuration = product.cancelPolicySubDuration,
        name = product.name.orEmpty(),
        description = product.description,
        images = product.images.orEmpty(),
        isCredit = product.isPackage == true,
        isTrial = product.isTrial == true,
        recurring = product.recurring == true
    )

    /** The member's credit packages at the facility ([force]: always asked again), each stored. */
    suspend fun getCreditPurchases(force: Boolean): Resource<List<CreditPurchase>> {
        val result = service().getPurchases().toResource { response -> response.data.orEmpty().filter { it.isPackage == true }.map(::toCreditPurchase) }
        result.data?.let { storage.addOrUpdatePurchases(it) }
        return result
    }

    /** What was spent of credit package [purchaseId]: the package and each use of a credit. */
    suspend fun getSpentCredits(purchaseId: String, force: Boolean): Resource<SpentCredits> {
        val purchase = refreshPurchase(purchaseId, force).data?.purchase
        return service().getPurchaseHistory(purchaseId, true).toResource { SpentCredits(purchase, it.data.orEmpty()) }
    }

    class SpentCredits(val purchase: Purchase2?, val usages: List<com.solnotor.mywellness.sdk.android.apis.client.pay.model.PurchaseHistoryItem>)
}
