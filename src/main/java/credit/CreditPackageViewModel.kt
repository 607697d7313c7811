/*
 * Builds the rows of a credit-package screen and the page of credits spent from one purchase, each
 * as a LiveData that runs one repository call on the Default dispatcher and emits the mapped
 * Resource once. Purchases are split into active and expired by CreditExpiryCheck. Active
 * purchases become cards inside one horizontal list, and expired ones become plain rows under
 * their own title. The private builders turn a Purchase2 or a usage record into view models,
 * formatting dates with DateUtils2 and taking the facility name from
 * AnalyticsTracker.SELECTED_FACILITY_NAME.
 */
package credit

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import analytics.AnalyticsTracker
import base.BaseViewModel
import ke.CreditExpiryCheck
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PurchaseHistoryItem as CreditUsage
import ke.Purchase2
import units.UnitHelper
import app.credit.view.CreditAvailableHorizontalListModelView
import app.credit.view.CreditAvailableItemModelView
import app.credit.view.EmptyModelView
import app.credit.view.PackageSpentModelView
import app.credit.view.TitleModelView
import resource.Resource
import app.network.api.mapData as map
import app.space.TypedItem
import utils.DateUtils2
import com.solnotor.mywellness.mare.R
import kotlinx.coroutines.Dispatchers
import ui.extensions2.parseDate
import ui.extensions2.parseDateTime

class CreditPackageViewModel : BaseViewModel() {
    fun getCreditPurchaseModelViewListLiveData(context: Context): LiveData<Resource<List<TypedItem>>> {
        return liveData(Dispatchers.Default) {
            val result = createRepository(context)
                .getCreditPurchases(true)
                .map { purchaseList ->
                    if (purchaseList.isNullOrEmpty()) return@map emptyList()
                    // An entry whose purchase is null counts as active here, because the null
                    // check falls back to false, but the mapNotNull below drops it, so it never
                    // becomes a card.
                    val activePurchases = (purchaseList.filter {
                        !(it.purchase?.let(CreditExpiryCheck::isExpired) ?: false)
                    })
                    // subtract returns an order-keeping set built by equality, so an expired entry
                    // equal to an active one, or a repeated expired entry, appears at most once.
                    val expiredPurchases = purchaseList.subtract(activePurchases)
                    val items = buildList {
                        // The list is non-empty at this point, so at least one side is non-empty
                        // and the title is always added. For example, three purchases with one
                        // expired give title, list of two cards, expired title, one row.
                        if (activePurchases.isNotEmpty() || expiredPurchases.isNotEmpty()) {
                            add(
                                TitleModelView(context.getString(R.string.payments_active_credits))
                            )
                        }
                        if (activePurchases.isNotEmpty()) {
                            add(
                                CreditAvailableHorizontalListModelView(
                                    activePurchases
                                        .mapNotNull { it.purchase?.let { p -> buildCreditItem(p, context) } }
                                )
                            )
                        } else {
                            // With only expired purchases, this placeholder takes the place of the
                            // card list under the active title.
                            add(
                                EmptyModelView()
                            )
                        }
                        if (expiredPurchases.isNotEmpty()) {
                            add(
                                TitleModelView(context.getString(R.string.payments_expire_credits))
                            )
                            addAll(
                                expiredPurchases.mapNotNull {
                                    it.purchase?.let { p ->
                                        buildExpiringItem(p, context)
                                    }
                                }
                            )
                        }
                    }
                    items
                }
            emit(result)
        }
    }

    fun getPackageSpentCreditItemModelViewListLiveData(
        context: Context,
        purchaseId: String,
    ): LiveData<Resource<InfoPageBundle>> {
        // A null spent log yields an empty item list. The page title falls back to the
        // common_units string when the unit label is null or blank.
        return liveData(Dispatchers.Default) {
            val result = createRepository(context)
                .getSpentCredits(purchaseId, true)
                .map { spentLog ->
                    InfoPageBundle(
                        pageTitle = context.getString(
                            R.string.unit_consumed_title,
                            spentLog?.purchase
                                ?.let { UnitHelper.getUnitLabel(it) }
                                ?.takeIf { it.isNotBlank() }
                                ?: context.getString(R.string.common_units)
                        ),
                        itemList = spentLog?.usages?.map { buildSpentItem(it, context, spentLog.purchase?.let { UnitHelper.getUnitLabel(it) }) } ?: emptyList()
                    )
                }
            emit(result)
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun buildCreditItem(
        purchase: Purchase2,
        context: Context,
    ): CreditAvailableItemModelView {
        // Step counts are parsed from strings, so a null or non-numeric value becomes 0. The
        // validity label is empty when validUntil is null or parseDate gives null.
        return CreditAvailableItemModelView(
            title = purchase.name ?: "",
            facilityName = AnalyticsTracker.SELECTED_FACILITY_NAME,
            validityLabel = purchase.validUntil?.parseDate()?.let {
                context.getString(R.string.credit_valid_date) + " " + DateUtils2.format(it, context)
            } ?: "",
            usedStepCount = purchase.usedSteps?.toIntOrNull() ?: 0,
            totalStepCount = purchase.totalSteps?.toIntOrNull() ?: 0,
            purchase = purchase
        )
    }

    private fun buildSpentItem(
        usage: CreditUsage,
        context: Context,
        unitDescription: String?
    ): PackageSpentModelView {
        // Each usage record stands for one unit, so the label is "1 " plus the unit label. A blank
        // or null label falls back to common_units, as in the page title.
        return PackageSpentModelView(
            creditName = "1 " + (unitDescription?.takeIf { it.isNotBlank() }
                ?: context.getString(R.string.common_units)),
            facilityName = AnalyticsTracker.SELECTED_FACILITY_NAME,
            dateLabel = usage.datetime?.parseDateTime()
                ?.let { DateUtils2.format(it, context) } ?: ""
        )
    }

    private fun buildExpiringItem(
        purchase: Purchase2,
        context: Context,
    ): PackageSpentModelView {
        // Expired rows show the bare validUntil date, without the credit_valid_date prefix used on
        // active cards, and keep the purchase for later use.
        return PackageSpentModelView(
            creditName = purchase.name ?: "",
            facilityName = AnalyticsTracker.SELECTED_FACILITY_NAME,
            dateLabel = purchase.validUntil?.parseDate()?.let {
                DateUtils2.format(it, context)
            } ?: "",
            purchase = purchase
        )
    }

    /**
     * Result of the spent-credits call: the formatted page title and one row per usage.
     */
    data class InfoPageBundle(val pageTitle: String, val itemList: List<PackageSpentModelView>)

}
