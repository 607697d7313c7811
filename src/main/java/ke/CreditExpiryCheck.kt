package ke

import utils.DateUtils2
import java.util.Date

/**
 * Tells a member's purchases apart: an expired one (its expiry date, expiresOn, lies before now;
 * one without an expiry date never expires) and a credit coupon (a credit purchase, as opposed to
 * a subscription).
 */
object CreditExpiryCheck {

    fun isExpired(purchase: Purchase2): Boolean =
        purchase.expiresOn?.let { DateUtils2.parseDate(it) }?.before(Date()) ?: false

    fun isCoupon(purchase: Purchase2): Boolean = purchase.isCreditPurchase == true
}

/** Whether the purchase has expired ([CreditExpiryCheck.isExpired]). */
fun Purchase2.isExpired(): Boolean = CreditExpiryCheck.isExpired(this)
