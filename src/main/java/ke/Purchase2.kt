package ke

import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Price
import model.PermissionDuration

/**
 * A purchase of the user as the app keeps it: a credit package (isCreditPurchase) or a
 * subscription, what it bought (quantity of permissionDuration), until when (expiresOn, shown as
 * validUntil), the units it holds (totalSteps, of which usedSteps are spent) and its next renewal.
 */
data class Purchase2(
    var expiresOn: String? = null,
    val quantity: Int = 0,
    val permissionDuration: PermissionDuration? = null,
    val id: String? = null,
    val name: String? = null,
    val images: List<String> = emptyList(),
    val isCreditPurchase: Boolean? = null,
    val totalSteps: String? = null,
    val usedSteps: String? = null,
    val renewDate: String? = null,
    val status: String? = null,
    val subscription: PermissionDuration? = null,
    val isPaused: Boolean? = null,
    val trial: Boolean? = null,
    val price: Price? = null,
    /** when it was bought */
    val startDate: String? = null,
    val description: String? = null,
    /** a subscription that renews, and whether the member may stop its renewal */
    val renewable: Boolean? = null,
    val automatic: Boolean? = null,
    /** how it is paid, what it costs each renewal, and the next payment */
    val paymentMethod: PaymentMethodInfo? = null,
    val product: ProductInfo? = null,
    val nextPayment: NextPayment? = null,
    /** the state of the coupon a credit coupon came from (invalidCoupon when it can't be used) */
    val couponState: String? = null
) {
    /** The payment method on file: a card (its type, last digits, expiry) or a bank account. */
    data class PaymentMethodInfo(val cardType: String?, val lastDigits: String?, val expireMonth: String?, val expireYear: String?)

    /** What it bought: [price] in [currency] every [recurrence] [recurrenceUnit]; [unitsInfo] the units it holds. */
    data class ProductInfo(val price: String?, val currency: String?, val recurrence: String?, val recurrenceUnit: String?, val unitsInfo: UnitsInfo?)

    data class UnitsInfo(val quantity: Int?, val label: String?)

    /** The next payment: when, and how much (in cents). */
    data class NextPayment(val date: String?, val amount: Int?)

    /** Its id, as the subscription screen names it. */
    val uuid: String? get() = id

    val expirationDate: String? get() = expiresOn

    val usedUnits: String? get() = usedSteps

    /** The name the upsell sheet shows. */
    val title: String? get() = name

    /** The date the purchase is valid until. */
    val validUntil: String? get() = expiresOn

    /** The units it holds and those spent. */
    val total: String? get() = totalSteps
    val used: String? get() = usedSteps

    /** The next renewal, and the end of a purchase that doesn't renew (none while one is due). */
    val nextDate: String? get() = renewDate
    val endDate: String? get() = if (renewDate == null) expiresOn else null
}
