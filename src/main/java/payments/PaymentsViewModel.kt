package payments

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import base.BaseViewModel
import resource.Resource
import app.network.api.getDataOrNull
import app.network.api.mapData
import app.payment.helpers.PaymentHelper
import model.CreditPurchase
import ke.Purchase2
import model.SubscriptionProduct
import app.utils.pollWithin
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Checkout
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout.PaymentState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import payments.details.PurchaseDetailItem
import payments.details.PurchaseDetails
import ui.extensions2.orDefault

class PaymentsViewModel : BaseViewModel() {

    private fun getApi(context: Context) = getPaymentApi(context)

    //region PRODUCT DETAIL
    /**
     * Fetches a store catalog product.
     *
     * @param context The context to retrieve the [PaymentsApi] from.
     * @param id The ID of the product to fetch.
     */
    fun getProduct(context : Context, id: String): LiveData<Resource<SubscriptionProduct>> = liveData<Resource<SubscriptionProduct>>(Dispatchers.IO) {
        val result = getApi(context).fetchProduct(id)
        emit(result)
    }
    //endregion

    //region PAYMENT
    /***
     * Retrieves a [Checkout] object used to start a payment.
     * @param context The context to retrieve the [PaymentsApi] from.
     * @param id The ID of the product that needs to be bought.
     * @param redirectSuccessUrl The URL called if the purchase was successful.
     * @param redirectFailureUrl The URL called if the purchase failed.
     */
    fun startCheckout(context : Context, id : String, redirectSuccessUrl : String, redirectFailureUrl : String) : LiveData<Resource<Checkout>>{
        val api = getApi(context)
        // The API's LiveData is returned as is, without a liveData block on Dispatchers.IO, so its
        // threading is set by the API.
        return api.checkout(id, redirectSuccessUrl, redirectFailureUrl)
    }

    /**
     * Triggers a payment status retrieval.
     * @param context The context to retrieve the [PaymentsApi] from.
     * @param paymentId : The ID of the payment to retrieve the status from.
     * @param delay : The time to wait before emitting the result.
     */
    fun getPaymentStatus(context: Context, paymentId: String, delay: Long): LiveData<Resource<PaymentState>> = liveData(context = Dispatchers.IO) {
        val api = getApi(context)
        // Polls until the payment has succeeded or the polling times out
        val result = pollWithin<PaymentState>(timeoutInMs = 60000L) {
            val payment = api.fetchPaymentStatus(paymentId).getDataOrNull()
            // A failed fetch and any status other than "succeeded" both return null here, so they
            // count as still pending until the timeout.
            return@pollWithin if (payment?.status == "succeeded") payment else null
        }
        // This delay runs after polling ends, on both success and timeout, so the observer waits
        // for the polling time plus this delay before anything is emitted.
        delay(delay)
        // A null result means polling never saw "succeeded" within 60000 ms, and an error is
        // emitted.
        emit(if (result != null) Resource.success(result) else Resource.error(""))
    }
    //endregion

    //region PURCHASE
    /**
     * Returns the details of the [Purchase2] based on the purchase ID.
     *
     * @param context : Context to be used to retrieve the [PaymentsApi] used for the API call.
     * @param id : The ID of the purchase to fetch details from.
     */
    fun getUserPurchaseLiveData(context : Context, id: String): LiveData<Resource<PurchaseDetails?>> = liveData(context = Dispatchers.IO) {
        // A null purchase maps to null details, not to an error.
        emit(getApi(context).fetchPurchase(id).mapData { creditPurchase ->
            creditPurchase?.let {

                val limitInfo = creditPurchase.purchase?.permissionDuration?.limitInfo

                val resPerDay = limitInfo?.takeIf {
                    it.isPerDayEnabled.orDefault()
                }?.let {
                    // This item is added only while per-day limits are enabled. A missing limit is
                    // shown as 0.
                    PurchaseDetailItem(context.getString(R.string.product_permission_per_day, it.perDayLimit ?: 0))
                }

                val resPerWeek = limitInfo?.takeIf {
                    it.isPerWeekEnabled.orDefault()
                }?.let {
                    // This item is added only while per-week limits are enabled. A missing limit
                    // is shown as 0.
                    PurchaseDetailItem(context.getString(R.string.product_permission_per_week, it.perWeekLimit ?: 0))
                }

                // The included-units item is added only for a positive count. A null count counts
                // as 0, so no item is added.
                val resIncluded = limitInfo?.takeIf {
                    (it.count ?: 0) > 0
                }?.let {
                    val recurrency = creditPurchase.purchase?.permissionDuration?.recurrency
                    // A recurrencyValue that is not a whole number becomes null, which sends this
                    // item to the fallback branch below.
                    val recurrencyValue = creditPurchase.purchase?.permissionDuration?.recurrencyValue?.toIntOrNull()
                    // With count 10, a blank unitType and recurrencyValue 2, this builds "10
                    // <units>/2 <label>", and the label is plural because 2 > 1.
                    if (recurrency != null && recurrencyValue != null) {
                        // Durability + services
                        PurchaseDetailItem("${it.count} ${it.unitType?.takeIf { type -> type.isNotBlank() } ?: context.getString(R.string.common_units)}/$recurrencyValue ${PaymentHelper.getRecurrencyLabel(context, recurrency, recurrencyValue > 1)}")
                    } else {
                        // Falls back to the recurrency of the limit itself
                        val recurrencyLabel = it.recurrencyCount?.let { recurrencyCount ->
                            if (recurrencyCount > 1) {
                                // Only a recurrencyCount above 1 is shown as a number with a
                                // plural label. A count of 1 or less, or none at all, shows the
                                // bare label.
                                String.format("%s %s", recurrencyCount, PaymentHelper.getRecurrencyLabel(context, it.recurrency, true))
                            } else {
                                PaymentHelper.getRecurrencyLabel(context, it.recurrency)
                            }
                        } ?: PaymentHelper.getRecurrencyLabel(context, it.recurrency)
                        PurchaseDetailItem("${it.count} ${it.unitType?.takeIf { type -> type.isNotBlank() } ?: context.getString(R.string.common_units)}/$recurrencyLabel")
                    }
                }

                val resExpire = creditPurchase.purchase?.let { purchase ->
                    purchase.formatPermissionDuration(context)?.let { PurchaseDetailItem(it) }
                }

                // Items keep this order: per day, per week, included, expiry. Null items are
                // dropped, so the list can be empty.
                return@mapData PurchaseDetails(creditPurchase, listOfNotNull(resPerDay, resPerWeek, resIncluded, resExpire))
            }
        })
    }

    /**
     * Fetches a purchase by its ID and maps the successful result to `true`.
     *
     * @param context : The context to retrieve the [PaymentsApi] for the API call.
     * @param purchaseId : The ID of the purchase to retrieve from the API.
     */
    fun performEnrichPurchaseWithHistoryItems(context : Context, purchaseId: String) = liveData<Resource<Boolean>>(context = Dispatchers.IO) {
        // Statuses are ignored on this fetch, and the purchase itself is thrown away. Only whether
        // the call succeeded reaches the observer.
        emit(getApi(context).fetchPurchase(purchaseId, ignoreStatuses = true).mapData { true })
    }

    /**
     * Refreshes a purchase by ID.
     *
     * @param context : The context to retrieve the [PaymentsApi] for the API call.
     * @param id : The ID of the purchase to be fetched.
     */
    fun refreshPurchaseData(context : Context, id: String): LiveData<Resource<CreditPurchase>> = liveData(context = Dispatchers.IO) {
        emit(getApi(context).refreshPurchase(id, true))
    }

    /**
     * Triggers the un-pause of a purchase.
     *
     * @param context : The context to be used in order to retrieve the [PaymentsApi].
     * @param purchaseId : The ID of the purchase to unpause.
     *
     */
    fun unpausePurchase(context : Context, purchaseId: String): LiveData<Resource<Boolean>> = liveData(context = Dispatchers.IO) {
        emit(getApi(context).unpause(purchaseId))
    }

    /**
     * Removes a [Purchase2].
     *
     * @param context : The context to be used in order to retrieve the [PaymentsApi].
     * @param id : The ID of the purchase to remove.
    *
     */
    fun deletePurchase(context : Context, id: String): LiveData<Resource<Boolean>> = liveData(context = Dispatchers.IO) {
        emit(getApi(context).deletePurchase(id))
    }

    /**
     * Fetches the list of suspended purchases.
     *
     * @param context : The context to be used to retrieve the [PaymentsApi].
     */
    fun getSuspendPurchaseList(context : Context): LiveData<Resource<List<Purchase2>>> = liveData(context = Dispatchers.IO) {
        emit(getApi(context).fetchSuspendPurchases().mapData { purchases ->
            val filteredPurchases = purchases?.let { it.filter { purchase -> !purchase.isPaused.orDefault() } } ?: listOf()
            return@mapData  filteredPurchases
        })
    }
    //endregion

    //region FEEDBACK
    /**
     * Sends feedback for a facility.
     *
     * @param context : The context to retrieve the [PaymentsApi] from.
     * @param facilityId : The ID of the facility the feedback is about.
     * @param topic : The topic of the feedback.
     * @param feedback : The feedback message.
     *
     */
    fun submitFeedback(context : Context, facilityId: String, topic: String, feedback: String): LiveData<Resource<Boolean>> {
        // The API's LiveData is returned directly, so no IO dispatcher is set here.
        return getApi(context).sendFeedback(facilityId, topic, feedback)
    }
    //endregion
}
