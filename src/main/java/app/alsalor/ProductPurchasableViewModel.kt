/*
 * Loads purchasable products page by page, keeps every page in one shared list and turns the whole
 * list into dialog rows filtered to credits, subscriptions or both. The LiveData entry point
 * either reuses the held list, when a load is running or the last page was seen, or claims the
 * loading flag and fetches pages until the filter yields rows, the end is reached or a request
 * fails. All four state fields change only inside blocks synchronized on the product list.
 */
package app.alsalor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import base.BaseViewModel
import app.network.api.getData
import app.network.api.isSuccess
import app.network.api.mapData
import app.payment.helpers.formatProductName
import model.SubscriptionProduct
import resource.Resource
import app.space.SpaceItem
import app.space.TypedItem
import app.alsalor.items.CreditItem
import app.alsalor.items.DescriptionItem
import app.alsalor.items.SubscriptionItem
import app.alsalor.items.TitleItem
import display.DisplayUtils as Dimensions
import kotlinx.coroutines.Dispatchers
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.EntityType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import payments.formatSubscriptionDuration

class ProductPurchasableViewModel : BaseViewModel() {
    /**
     * Next page offset; grows by PRODUCT_PAGE_SIZE for each page received, even a short one.
     */
    private var pageOffset = 0
    /**
     * Set when a page holds fewer than PRODUCT_PAGE_SIZE products; from then on callers only get
     * the held list.
     */
    private var hasReachedEnd = false
    /**
     * While true, other callers get the products held so far instead of starting a second fetch.
     */
    private var isLoading = false
    /**
     * Products from all pages in arrival order; also the lock for the fields above.
     */
    private val products = ArrayList<SubscriptionProduct>()

    /**
     * Takes only non-credit products, and only under filter_none or filter_only_subscription.
     * Frequency is the purchase limit plus its unit, or the common units string when the unit is
     * blank. It falls back to the unlimited string when the limit is missing or not above zero,
     * then gets the duration appended after a dash when one is formatted. For example, limit 5
     * with a blank unit and no duration gives 5 followed by the units string.
     */
    private fun createSubscriptionItems(
        context: Context,
        subType: String,
        productList: List<SubscriptionProduct>,
    ): List<SubscriptionItem> =
        productList.filter {
            (
                subType == "filter_none" ||
                    subType == "filter_only_subscription"
                ) && !it.isCredit
        }.map { item ->
            SubscriptionItem(
                name = item.name,
                frequency = (
                    item.purchaseLimitInfo?.limit?.toInt()?.takeIf { it > 0 }?.let { purchaseLimit ->
                        "$purchaseLimit ${item.purchaseLimitInfo?.unit?.takeIf { it.isNotBlank() } ?: context.getString(R.string.common_units)}"
                    } ?: context.getString(R.string.unlimited)
                    ).let { freeValue ->
                    formatSubscriptionDuration(item, context)?.let { durationSuffix ->
                        "$freeValue - $durationSuffix"
                    } ?: freeValue
                },
                description = item.names.firstOrNull(),
                price = item.priceInterval?.let { price ->
                    formatProductName(price)
                } ?: "",
                priceTagSuffix = item.priceInterval?.recurrence?.let {
                    // Unknown recurrence units fall back to the day string; a price with no
                    // recurrence leaves the suffix null.
                    context.getString(
                        R.string.payments_recurrency,
                        it.count,
                        when (it.unit) {
                            "month" -> context.getString(R.string.payments_recurrency_month)
                            "year" -> context.getString(R.string.payments_recurrency_year)
                            "week" -> context.getString(R.string.payments_recurrency_week)
                            else -> context.getString(R.string.payments_recurrency_day)
                        },
                    )
                },
                product = item,
            )
        }

    /**
     * Unlike subscriptions, a zero limit is shown as is and there is no unlimited text. Frequency
     * joins limit and duration with a dash, uses whichever one exists alone, or is null when
     * neither does.
     */
    private fun createCreditItems(
        context: Context,
        subType: String,
        productList: List<SubscriptionProduct>,
    ) = productList.filter {
        (
            subType == "filter_none" ||
                subType == "filter_only_credit"
            ) && it.isCredit
    }.map { item ->
        CreditItem(
            name = item.name,
            frequency = item.purchaseLimitInfo?.limit?.toInt()?.let { purchaseLimit ->
                "$purchaseLimit ${item.purchaseLimitInfo?.unit?.takeIf { it.isNotBlank() } ?: context.getString(R.string.common_units)}"
            }.let { limit ->
                formatSubscriptionDuration(item, context)?.let { durationSuffix ->
                    limit?.let { "$it - $durationSuffix" } ?: durationSuffix
                } ?: limit
            },
            description = item.names.firstOrNull(),
            price = item.priceInterval?.let { price ->
                formatProductName(price)
            } ?: "",
            product = item,
        )
    }

    /**
     * Credits come before subscriptions; the description and the group titles appear only under
     * filter_none, and the description only when some row exists.
     */
    private fun buildListItems(
        context: Context,
        productList: List<SubscriptionProduct>,
        subType: String,
    ): List<TypedItem> {
        val creditProducts = createCreditItems(context, subType, productList)
        val subscriptionProducts = createSubscriptionItems(context, subType, productList)

        val items = mutableListOf<TypedItem>()
        if (subType == "filter_none" && (creditProducts.isNotEmpty() || subscriptionProducts.isNotEmpty())) {
            items.add(DescriptionItem(context.getString(R.string.product_purchasable_dialog_item_description)))
        }
        if (creditProducts.isNotEmpty()) {
            if (subType == "filter_none") {
                items.add(TitleItem(context.getString(R.string.product_purchasable_credit_item_title)))
            }
            items.addAll(creditProducts)
            items.add(SpaceItem(Dimensions.dpToPx(32)))
        }
        if (subscriptionProducts.isNotEmpty()) {
            if (subType == "filter_none") {
                items.add(TitleItem(context.getString(R.string.product_purchasable_subscription_item_title)))
            }
            items.addAll(subscriptionProducts)
            items.add(SpaceItem(Dimensions.dpToPx(16)))
        }
        return items.toList()
    }

    /**
     * Rows are built from every held product, not just the new page. If that gives no rows, the
     * next window of the same width is fetched: offset 0 and limit 40 become 40 and 80. The
     * loading flag is cleared once it stops recursing.
     */
    private suspend fun performRecursiveRetrieveProducts(
        context: Context,
        executionMode: ExecutionMode?,
        entityType: EntityType?,
        id: String?,
        subType: String,
        offset: Int,
        limit: Int,
        isPackageApp: Boolean?,
    ): Resource<List<TypedItem>> {
        val response =
            getRepository(context).fetchProducts(
                executionMode = executionMode,
                ownerId = id,
                ownerType = entityType,
                isPackageApp = isPackageApp,
                offset = offset,
                limit = limit,
                pageSize = limit - offset,
                productTypes = "PAID,TRIAL",
            )

        val result = response.mapData {
            // A short page marks the end; the copy lets rows be built outside the lock.
            val snapshot = synchronized(products) {
                pageOffset += PRODUCT_PAGE_SIZE
                if (it.orEmpty().size < PRODUCT_PAGE_SIZE)
                    hasReachedEnd = true
                products.addAll(it.orEmpty())
                products.toList()
            }
            buildListItems(context, snapshot, subType)
        }

        // Fetch the next page while the current one yields nothing to show
        if (result.isSuccess() && result.getData().isNullOrEmpty() && !hasReachedEnd)
            return performRecursiveRetrieveProducts(
                context,
                executionMode,
                entityType,
                id,
                subType,
                offset + limit - offset,
                limit + limit - offset,
                isPackageApp,
            )
        else synchronized(products) { isLoading = false }
        return result
    }

    /**
     * Runs on IO. When a fetch is running or paging has ended, it emits rows from the held
     * products, which may be partial while another fetch runs; otherwise it emits a fetch of one
     * page from the current offset.
     */
    fun getProductPurchasableListModelViewLiveData(
        context: Context,
        filter: String,
        executionMode: ExecutionMode?,
        entityType: EntityType?,
        id: String?,
        isPackageApp: Boolean?,
    ): LiveData<Resource<List<TypedItem>>> =
        liveData(Dispatchers.IO) {
            // Check and claim share one lock, so concurrent callers start at most one fetch at a
            // time.
            val cached = synchronized(products) {
                if (isLoading || hasReachedEnd) {
                    products.toList()
                } else {
                    isLoading = true
                    null
                }
            }
            if (cached != null)
                emit(Resource.success(buildListItems(context, cached, filter)))
            else {
                emit(
                    performRecursiveRetrieveProducts(
                        context = context,
                        executionMode = executionMode,
                        entityType = entityType,
                        id = id,
                        subType = filter,
                        offset = pageOffset,
                        limit = pageOffset + PRODUCT_PAGE_SIZE,
                        isPackageApp = isPackageApp,
                    ),
                )
            }
        }

    companion object {
        private const val PRODUCT_PAGE_SIZE = 40
    }
}
