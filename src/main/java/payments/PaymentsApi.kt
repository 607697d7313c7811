package payments

import analytics.AnalyticsTracker
import android.content.Context
import app.network.api.toResource
import com.solnotor.mywellness.payments.local.PaymentsStorage
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Purchase
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import ke.Purchase2
import model.CreditPurchase
import payments.remote.PaymentsService
import resource.Resource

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

    private fun toCreditPurchase(purchase: Purchase) = CreditPurchase(purchase.id ?: "", toPurchase2(purchase))

    /**
     * The pay service's purchase in the app's terms: packages are credit purchases, their units
     * are the steps (used = total - left), the expiry is the validity and the next invoice the
     * renewal.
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
            status = purchase.status
        )
    }
}
