package payments.details

import model.CreditPurchase

/** One line of what a purchase allows (per-day and per-week limits, units included, duration). */
data class PurchaseDetailItem(val text: String)

/** A purchase with the lines of what it allows, in the order the detail screens list them. */
data class PurchaseDetails(val info: CreditPurchase, val permissions: List<PurchaseDetailItem>) {
    fun creditPurchase(): CreditPurchase = info

    fun permissions(): List<PurchaseDetailItem> = permissions
}
