/*
 * Exposes payment and product operations as LiveData streams, each running its repository or API
 * calls on the IO dispatcher and emitting a Resource result. Product info is built by fetching the
 * product, then the customer's payment methods, fixing which method is preselected, and building
 * display rows for purchase limits and durations. Checkout preparation runs three lookups in order
 * (user profile, facility user, facility user list) and stops with an error at the first that
 * yields no data, so the repository's prepareCheckout runs only when all three succeed. The icon
 * and label extensions are used while building the payment method options.
 */
package payments

import android.content.Context
import androidx.lifecycle.liveData
import app.network.api.getDataOrNull
import app.network.api.getErrorMessage
import app.network.api.mapData
import app.network.api.requireData
import app.payment.helpers.PaymentHelper
import base.BaseViewModel
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CheckoutPrepareResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CustomerPaymentMethod
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout.CartRule
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.stripe.ConnectedAccountInfo
import payment.PaymentMethodUtils
import model.SubscriptionProduct
import kotlinx.coroutines.Dispatchers
import ui.extensions2.orDefault
import resource.Resource
import productinfo.PaymentMethodOption
import productinfo.ProductInfo
import payments.details.PurchaseDetailItem as ProductInfoRow

class ProductViewModel : BaseViewModel() {

    /**
     * Emits exactly one value, the repository's Resource for the redeem call, when the liveData
     * block runs.
     */
    fun redeem(context: Context, productIds: List<String>) = liveData<Resource<Boolean>>(Dispatchers.IO) {
        emit(getPaymentRepository(context).redeem(productIds))
    }

    fun getCartRules(context: Context) = liveData<Resource<List<CartRule>>>(Dispatchers.IO) {
        emit(getPaymentRepository(context).getCartRules())
    }

    fun getConnectedAccountInfo(context: Context) = liveData<Resource<ConnectedAccountInfo>>(Dispatchers.IO) {
        emit(getPaymentRepository(context).getConnectedAccountInfo())
    }

    /**
     * Unlike the other methods, this returns the API's own LiveData directly instead of wrapping a
     * call in a liveData block.
     */
    fun getFacilityDetail(context: Context, facilityId: String) = getPaymentApi(context).getFacilityLiveData(facilityId)

    /**
     * Bank accounts get the bank icon, and every other kind falls back to the credit card icon.
     */
    fun CustomerPaymentMethod.Details.getPaymentMethodIcon() =
        if (PaymentMethodUtils.isBankAccount(this)) R.drawable.ic_payment_bank_account else R.drawable.ic_payment_credit_card

    /**
     * Bank accounts show only masked digits before last4, while cards put the brand first; brand
     * Visa with last4 4242 gives "Visa *****4242".
     */
    fun CustomerPaymentMethod.Details.getPaymentMethodLabel() =
        if (PaymentMethodUtils.isBankAccount(this)) "*****************$last4" else "$brand *****$last4"

    fun getProductInfoLiveData(context: Context, id: String) = liveData<Resource<ProductInfo>>(Dispatchers.IO) {
        val productResource = getPaymentRepository(context).getProduct(id)
        // A missing product emits an error built from the resource's message and ends the block,
        // so no payment methods are fetched.
        val product = productResource.getDataOrNull() ?: run {
            emit(Resource.error(RuntimeException(productResource.getErrorMessage())))
            return@liveData
        }
        // A failed payment method fetch is not reported: the null result becomes an empty list and
        // the product still loads. Each option starts selected only if its method is marked
        // default.
        val paymentMethods = getPaymentRepository(context).getPaymentMethods().getDataOrNull()?.map { creditCard ->
            val isDefaultCard = creditCard.default.orDefault()
            PaymentMethodOption(
                icon = creditCard.details?.getPaymentMethodIcon() ?: R.drawable.ic_payment_credit_card,
                label = creditCard.details?.getPaymentMethodLabel() ?: "",
                isSelected = isDefaultCard,
                creditCard = creditCard
            )
        } ?: listOf()
        // Keep exactly one payment method selected: the first one if none is default, else the first default
        if (paymentMethods.none { it.isSelected }) {
            // With no default, the first method is selected. On an empty list, getOrNull returns
            // null and nothing is selected.
            paymentMethods.getOrNull(0)?.isSelected = true
        } else if (paymentMethods.count { it.isSelected } > 1) {
            // For defaults at positions 1 and 3, index is 1, so position 3 is cleared and only
            // position 1 stays selected.
            val index = paymentMethods.indexOfFirst { it.isSelected }
            paymentMethods.forEachIndexed { i, info -> info.isSelected = i == index }
        }
        // Built only when durationLimit is positive. Otherwise it is null and its row becomes
        // null.
        val durationString =
            product.purchaseLimit?.durationLimit?.takeIf { it > 0 }?.let { durationLimit ->
                val durationUnitValue = product.purchaseLimit?.durationValue?.toInt() ?: 1
                // A durationValue above 1 is put before the label fetched with the plural flag; 3
                // gives "3 " plus that label. A value of 1, or a missing value, uses the plain
                // label.
                val recurrenceLabel = if (durationUnitValue > 1) {
                    "%s %s".format(durationUnitValue, PaymentHelper.getRecurrencyLabel(context, product.purchaseLimit?.durationUnit, true))
                } else {
                    PaymentHelper.getRecurrencyLabel(context, product.purchaseLimit?.durationUnit)
                } ?: PaymentHelper.getRecurrencyLabel(context, product.purchaseLimit?.durationUnit)

                // A blank or missing unit label falls back to a string resource. durationLimit 5
                // with durationValue 2 reads "5 <unit>/2 <recurrence>".
                val durationUnitLabel =
                    product.purchaseLimit?.durationUnitLabel?.takeIf { it.isNotBlank() } ?: context.getString(R.string.common_units)
                "$durationLimit $durationUnitLabel/$recurrenceLabel"
            }
        // Rows keep a fixed order: daily, weekly, duration, subscription duration. An entry is
        // null when its setting is off or absent, and the list keeps those nulls in place.
        val productInfoRows = listOf(
            product.purchaseLimit?.let { limit ->
                limit.takeIf { limit.isDailyEnabled.orDefault() }?.let {
                    // When the daily setting is enabled but dailyLimit is missing, the row shows
                    // 0. The weekly row below follows the same rule.
                    ProductInfoRow(context.getString(R.string.product_permission_per_day, limit.dailyLimit ?: 0))
                }
            },
            product.purchaseLimit?.let { limit ->
                limit.takeIf { limit.isWeeklyEnabled.orDefault() }?.let {
                    ProductInfoRow(context.getString(R.string.product_permission_per_week, limit.weeklyLimit ?: 0))
                }
            },
            durationString?.let {
                ProductInfoRow(durationString)
            },
            formatSubscriptionDuration(product, context)?.let {
                ProductInfoRow(it)
            }
        )
        // Reached whether or not any payment methods were loaded.
        emit(Resource.success(ProductInfo(product, productInfoRows, paymentMethods)))
    }


    fun prepareCheckout(
        context: Context,
        product: SubscriptionProduct,
        paymentType: PaymentType,
        facilityId: String?,
        isFutureUsage: Boolean,
        redirectSuccessUrl: String,
        redirectFailureUrl: String,
        promoCode: String?
    ) =
        liveData<Resource<CheckoutPrepareResponse>>(Dispatchers.IO) {
            // Here the error carries the message itself, with an empty fallback. The later steps
            // wrap their message in a RuntimeException instead.
            val userProfileResource = getCheckoutService(context).getUserProfileSuspend(false)
            if (userProfileResource.getDataOrNull() == null) {
                emit(Resource.error(userProfileResource.getErrorMessage() ?: ""))
                return@liveData
            }
            // mapData reduces the detail to its id, so a detail without an id also counts as a
            // failure and stops the checkout.
            val facilityUserIdResource = getPaymentApi(context).getFacilityUserDetail()
                .mapData { it?.id }
            if (facilityUserIdResource.getDataOrNull() == null) {
                emit(Resource.error(RuntimeException(facilityUserIdResource.getErrorMessage())))
                return@liveData
            }
            // Item ids are turned into strings. A missing items list maps to null and stops the
            // checkout.
            val facilityUserIdsResource = getPaymentApi(context).getFacilityUserData()
                .mapData { it?.items?.map { item -> item.id.toString() } }
            if (facilityUserIdsResource.getDataOrNull() == null) {
                emit(Resource.error(RuntimeException(facilityUserIdsResource.getErrorMessage())))
                return@liveData
            }
            // The requireData calls come after the null checks above. Redirect URLs are
            // query-encoded, and a null encoding result, like a missing price interval, is sent as
            // empty. isFutureUsage is passed as accountLinkedToMyWellness and promoCode as
            // cartRulesId.
            emit(
                getPaymentRepository(context).prepareCheckout(
                    productIds = listOf(product.id),
                    paymentType = paymentType,
                    interval = product.priceInterval?.code ?: "",
                    facilityUserIds = facilityUserIdsResource.requireData()!!,
                    redirectSuccessUrl = PaymentHelper.encodeQueryParam(redirectSuccessUrl) ?: "",
                    redirectFailureUrl = PaymentHelper.encodeQueryParam(redirectFailureUrl) ?: "",
                    facilityUserId = facilityUserIdResource.requireData(),
                    facilityId = facilityId,
                    customerEmail = userProfileResource.requireData().email,
                    customerFirstName = userProfileResource.requireData().firstName,
                    customerLastName = userProfileResource.requireData().lastName,
                    accountLinkedToMyWellness = isFutureUsage,
                    cartRulesId = promoCode
                )
            )
        }
}
