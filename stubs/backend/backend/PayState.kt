// Stand-in for the app's pay service (products, purchases, permissions, checkout): the products
// each facility sells (seed "pay.products") and what its members bought. Nobody has bought
// anything at the start, so every member is unpaid; only a purchase a test makes (grant) or the
// redeem of a free trial gives one. The hosted checkout never takes a payment.
package backend

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

/** A product a facility sells: a package of units (credits) or a subscription, for a duration. */
class PayProduct(
    val id: String,
    val facilityId: String,
    val name: String,
    val description: String,
    val isPackage: Boolean,
    val isTrial: Boolean,
    /** price in minor units (cents) */
    val amount: Long,
    val currency: String,
    /** units a purchase holds; null: unlimited */
    val units: Int?,
    val durationDays: Long,
    val images: List<String>
)

class PayPurchase(
    val id: String,
    val userId: String,
    val product: PayProduct,
    var unitsLeft: Int?,
    val purchasedOn: LocalDateTime,
    val expiresOn: LocalDateTime,
    var status: String,
    /** how the member pays its renewals ("card"), null for what no checkout paid */
    var paymentMethod: String? = null,
    /** the card it is paid with */
    var card: PayCard? = null
) {
    /** Each unit spent: when, and the class it paid for. */
    val uses: MutableList<PayUse> = mutableListOf()

    /** Active, not past its expiry, and (for a package) with a unit left. */
    fun usable(now: LocalDateTime): Boolean =
        (status == "Active" || status == "Canceled") && expiresOn.isAfter(now) && (unitsLeft == null || unitsLeft!! > 0)
}

/** A payment card as the provider keeps it: its brand, last four digits and expiry. */
class PayCard(val brand: String, val last4: String, val expirationMonth: Int, val expirationYear: Int)

class PayUse(val at: LocalDateTime, val calendarEventId: String, val partitionDate: Int)

/**
 * A hosted checkout the app opened, with the app's addresses to return to. It stays open: the
 * stand-in takes no payment; only a test's own call ([PayState.completeCheckout]) marks it paid.
 */
class CheckoutSession(
    val id: String,
    val userId: String,
    val productIds: List<String>,
    val redirectSuccessUrl: String = "",
    val redirectFailureUrl: String = "",
    var status: String = "open",
    /** the purchase whose payment method this checkout replaces, instead of selling products */
    val purchaseId: String? = null,
    /** the promo code the first payment is discounted by */
    val couponCode: String? = null
)

/** A promo code a facility gives: [percentOff] of the price, on the first payment. */
class PayCoupon(val code: String, val facilityId: String, val name: String, val percentOff: Int)

class PayState(val products: MutableList<PayProduct>, val cartRules: List<Map<String, Any?>>, val coupons: List<PayCoupon> = emptyList()) {
    val purchases: MutableList<PayPurchase> = mutableListOf()
    val checkouts: MutableList<CheckoutSession> = mutableListOf()

    fun product(id: String?): PayProduct? = products.firstOrNull { it.id.equals(id, true) }

    fun purchasesOf(user: User): List<PayPurchase> = purchases.filter { it.userId == user.id }

    fun purchase(user: User, id: String?): PayPurchase =
        purchasesOf(user).firstOrNull { it.id.equals(id, true) } ?: throw BackendError(404, "purchaseId", "productnotfound")

    /** The purchase a completed payment (or a redeemed trial) gives [user]: for tests to set a paid state. */
    fun grant(user: User, productId: String, now: LocalDateTime = LocalDateTime.now()): PayPurchase {
        val product = product(productId) ?: throw BackendError(404, "productId", "productnotfound")
        return PayPurchase(UUID.randomUUID().toString(), user.id, product, product.units, now, now.plusDays(product.durationDays), "Active")
            .also { purchases.add(it) }
    }

    /** The purchase of [user] at [facilityId] that can pay for one more use, if any. */
    fun usablePurchase(user: User, facilityId: String?, now: LocalDateTime = LocalDateTime.now()): PayPurchase? =
        purchasesOf(user).firstOrNull { it.product.facilityId.equals(facilityId, true) && it.usable(now) }

    /** Free trials are given at once; anything with a price needs the checkout. */
    fun redeem(user: User, productIds: List<String>): List<PayPurchase> = productIds.map { id ->
        val product = product(id) ?: throw BackendError(404, "productIds", "productnotfound")
        if (!product.isTrial || product.amount != 0L) throw BackendError(400, "productIds", "nosalesconditions")
        if (purchasesOf(user).any { it.product.id == product.id }) throw BackendError(400, "productIds", "packagealreadybought")
        grant(user, product.id)
    }

    /** The coupon [code] of the facility that sells [product]; a code it doesn't give is refused. */
    fun coupon(code: String?, product: PayProduct): PayCoupon =
        coupons.firstOrNull { it.code.equals(code?.trim(), true) && it.facilityId.equals(product.facilityId, true) }
            ?: throw BackendError(400, "couponCode", "This promo code is not valid")

    fun prepareCheckout(user: User, productIds: List<String>, redirectSuccessUrl: String = "", redirectFailureUrl: String = "", couponCode: String? = null): CheckoutSession {
        if (productIds.isEmpty() || productIds.any { product(it) == null }) throw BackendError(404, "products", "productnotfound")
        if (!couponCode.isNullOrBlank()) productIds.forEach { coupon(couponCode, product(it)!!) }
        return CheckoutSession("cs_" + UUID.randomUUID().toString().replace("-", ""), user.id, productIds, redirectSuccessUrl, redirectFailureUrl, couponCode = couponCode?.takeIf { it.isNotBlank() })
            .also { checkouts.add(it) }
    }

    /** A checkout that replaces the payment method of [user]'s purchase [purchaseId]. */
    fun paymentMethodCheckout(user: User, purchaseId: String?, redirectSuccessUrl: String, redirectFailureUrl: String): CheckoutSession {
        val purchase = purchase(user, purchaseId)
        return CheckoutSession("cs_" + UUID.randomUUID().toString().replace("-", ""), user.id, emptyList(), redirectSuccessUrl, redirectFailureUrl, purchaseId = purchase.id)
            .also { checkouts.add(it) }
    }

    /** One unit of [purchase] spent on class [calendarEventId] of [partitionDate]. */
    fun spend(purchase: PayPurchase, calendarEventId: String, partitionDate: Int, at: LocalDateTime = LocalDateTime.now()) {
        purchase.unitsLeft = purchase.unitsLeft?.minus(1)
        purchase.uses.add(PayUse(at, calendarEventId, partitionDate))
    }

    /**
     * For tests only: the member pays checkout [sessionId] with [card] on the provider's page. The
     * session succeeds, the member holds what it sold (or the purchase it was for is paid by card
     * from now on), and the address the provider sends the browser back to is returned: the app's
     * success address with the payment id added to its (encoded) query.
     */
    fun completeCheckout(sessionId: String, card: PayCard = PayCard("visa", "4242", 12, 2030)): String {
        val session = checkouts.first { it.id == sessionId && it.status == "open" }
        val user = BackendStub.state.users.first { it.id == session.userId }
        val paid = session.productIds.map { grant(user, it) } + listOfNotNull(session.purchaseId?.let { purchase(user, it) })
        paid.forEach { it.paymentMethod = "card"; it.card = card }
        session.status = "succeeded"
        return session.redirectSuccessUrl + java.net.URLEncoder.encode("&paymentid=${session.id}", "UTF-8")
    }

    companion object {
        private val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

        fun format(time: LocalDateTime): String = time.format(DATE_TIME)

        @Suppress("UNCHECKED_CAST")
        fun fromSeed(value: Any?): PayState {
            val root = (value as Map<String, Any?>?) ?: emptyMap()
            val products = ((root["products"] as List<Map<String, Any?>>?) ?: emptyList()).map {
                PayProduct(
                    id = it["id"] as String,
                    facilityId = it["facilityId"] as String,
                    name = it["name"] as String,
                    description = it["description"] as String? ?: "",
                    isPackage = it["isPackage"] as Boolean,
                    isTrial = it["isTrial"] as Boolean? ?: false,
                    amount = (it["amount"] as Number).toLong(),
                    currency = it["currency"] as String,
                    units = (it["units"] as Number?)?.toInt(),
                    durationDays = (it["durationDays"] as Number).toLong(),
                    images = (it["images"] as List<String>?) ?: emptyList()
                )
            }.toMutableList()
            val coupons = ((root["coupons"] as List<Map<String, Any?>>?) ?: emptyList()).map {
                PayCoupon(it["code"] as String, it["facilityId"] as String, it["name"] as String, (it["percentOff"] as Number).toInt())
            }
            return PayState(products, (root["cartRules"] as List<Map<String, Any?>>?) ?: emptyList(), coupons)
        }
    }
}
