// Stand-in for the app's pay service: the answers (BaseResponse data) of its end-user calls,
// read from and written to PayState. Paths as api.service.PurchasesApi, PermissionsApi,
// StripeRequest, StripeAccountApi and SubscriptionApi give them.
package backend

import java.time.LocalDateTime

object PayRoutes {

    fun purchaseJson(p: PayPurchase) = mapOf(
        "id" to p.id,
        "productId" to p.product.id,
        "name" to p.product.name,
        "description" to p.product.description,
        "images" to p.product.images,
        "isPackage" to p.product.isPackage,
        "isTrial" to p.product.isTrial,
        "recurring" to !p.product.isPackage,
        "allowUserCancelSub" to !p.product.isPackage,
        "packageRate" to rateJson(p.product),
        "nextInvoice" to if (p.product.isPackage || p.status != "Active") null else mapOf("totalAmount" to p.product.amount),
        "status" to p.status,
        "purchasedOn" to PayState.format(p.purchasedOn),
        "expiresOn" to PayState.format(p.expiresOn),
        "nextInvoiceDate" to if (p.product.isPackage || p.status != "Active") null else PayState.format(p.expiresOn),
        "totalUnits" to p.product.units?.toString(),
        "unitsLeft" to p.unitsLeft?.toString(),
        "paymentMethod" to p.paymentMethod,
        "paymentMethodDetails" to p.card?.let {
            mapOf("object" to "card", "brand" to it.brand, "last4" to it.last4,
                "expiration_month" to it.expirationMonth.toString(), "expiration_year" to it.expirationYear.toString())
        }
    )

    fun productJson(p: PayProduct) = mapOf(
        "id" to p.id,
        "facilityId" to p.facilityId,
        "name" to p.name,
        "description" to p.description,
        "images" to p.images,
        "isPackage" to p.isPackage,
        "isTrial" to p.isTrial,
        "recurring" to !p.isPackage,
        "price" to mapOf("amount" to p.amount, "currency" to p.currency),
        "packageRate" to rateJson(p),
        "duration" to mapOf("limit" to p.units),
        "permissions" to emptyList<Any>()
    )

    /** What a product costs (cents) and, for a subscription, how often: every durationDays days; its period as it says it (90 days: 3 months). */
    private fun rateJson(p: PayProduct): Map<String, Any?> {
        val (periodValue, periodUnit) = period(p.durationDays)
        return mapOf(
            "total" to p.amount.toString(), "currency" to p.currency, "billingPeriodValue" to p.durationDays.toString(),
            "billingPeriodUnit" to "day", "productPeriodValue" to periodValue, "productPeriodUnit" to periodUnit
        )
    }

    private fun period(days: Long): Pair<Long, String> = when {
        days % 30 == 0L -> days / 30 to "month"
        days % 7 == 0L -> days / 7 to "week"
        else -> days to "day"
    }

    /** The facility a call is about: the pay client's facility header. */
    private fun facilityId(call: BackendDispatcher.Call): String? = call.request.getHeader("x-mwapps-facilityid")

    fun purchasableProducts(pay: PayState, call: BackendDispatcher.Call): Any {
        val isPackage = call.query("isPackage")?.toBooleanStrictOrNull()
        val all = pay.products.filter { it.facilityId.equals(facilityId(call), true) && (isPackage == null || it.isPackage == isPackage) }
        val from = call.query("from")?.toIntOrNull() ?: 0
        val to = call.query("to")?.toIntOrNull() ?: all.size
        return mapOf("products" to all.drop(from).take((to - from).coerceAtLeast(0)).map(::productJson))
    }

    fun purchaseDetail(pay: PayState, user: User, call: BackendDispatcher.Call): Any =
        purchaseJson(pay.purchase(user, call.query("purchaseId")))

    /** The units spent of the member's purchase, each with the class it paid for. */
    fun history(pay: PayState, user: User, call: BackendDispatcher.Call): Any =
        pay.purchase(user, call.query("purchaseId")).uses.map {
            mapOf(
                "datetime" to PayState.format(it.at), "operations" to listOf("Use"),
                "details" to mapOf("activityDate" to PayState.format(it.at), "calendarEventId" to it.calendarEventId, "partitionDate" to it.partitionDate)
            )
        }

    /** A hosted checkout that replaces the purchase's payment method (the app opens it by session id). */
    fun changePaymentMethod(pay: PayState, user: User, id: String, call: BackendDispatcher.Call): Any {
        val session = pay.paymentMethodCheckout(user, id, call.body["redirectSuccessUrl"] as String? ?: "", call.body["redirectFailureUrl"] as String? ?: "")
        return mapOf("sessionId" to session.id, "connectedAccountId" to "acct_" + (facilityId(call) ?: ""), "redirectUrl" to null)
    }

    fun myPurchases(pay: PayState, user: User): Any = pay.purchasesOf(user).map(::purchaseJson)

    /**
     * Whether [user] may use a paid item (a class marked paid, or another item of the facility): with no purchase that can pay for it, 403
     * (400 "nounits" when the member's pack there is used up); with an
     * unlimited one, allowed; with one that spends a unit, not yet allowed: the app asks the member
     * to confirm spending (purchaseId, units left).
     */
    fun hasPermission(state: BackendState, user: User, call: BackendDispatcher.Call): Any {
        val event = state.classEvent(call.query("entityItemId"))
        // A class that is not paid needs no purchase.
        if (event != null && !event.paid) return mapOf("allowed" to true, "purchaseInfo" to null, "purchaseId" to null)
        val facilityId = facilityId(call)?.takeIf { it.isNotEmpty() } ?: event?.facilityId
        val purchase = state.pay.usablePurchase(user, facilityId)
            ?: if (state.pay.purchasesOf(user).any { it.product.facilityId.equals(facilityId, true) && it.unitsLeft == 0 }) throw BackendError(400, "entityId", "No units left", "nounits")
            else throw BackendError(403, "entityId", "nopermissions")
        return if (purchase.unitsLeft == null) {
            mapOf("allowed" to true, "purchaseInfo" to null, "purchaseId" to purchase.id)
        } else {
            mapOf("allowed" to false, "purchaseInfo" to mapOf("creditLeft" to purchase.unitsLeft, "isCredit" to purchase.product.isPackage), "purchaseId" to purchase.id)
        }
    }

    fun redeem(pay: PayState, user: User, call: BackendDispatcher.Call): Any {
        val ids = (call.body["productIds"] as List<*>?)?.map { it.toString() } ?: throw BackendError(400, "productIds", "productnotfound")
        return pay.redeem(user, ids).map { mapOf("productId" to it.product.id, "userProductId" to it.id) }
    }

    @Suppress("UNCHECKED_CAST")
    fun prepareCheckout(pay: PayState, user: User, call: BackendDispatcher.Call): Any {
        val ids = (call.body["products"] as List<Map<String, Any?>>?)?.mapNotNull { it["id"] as String? ?: it["productId"] as String? } ?: emptyList()
        val session = pay.prepareCheckout(user, ids, call.body["redirectSuccessUrl"] as String? ?: "", call.body["redirectFailureUrl"] as String? ?: "", call.body["couponCode"] as String?)
        val page = BackendStub.address("pay") + "checkout/checkout?session-id=" + session.id
        return mapOf("result" to mapOf("sessionId" to session.id, "status" to session.status, "url" to page))
    }

    /** What promo code [couponCode] takes off the product's first payment (cents), or a refusal. */
    fun prevalidateCoupon(pay: PayState, call: BackendDispatcher.Call): Any {
        call.user()
        val product = pay.product(call.body["product"] as String?) ?: throw BackendError(404, "product", "productnotfound")
        val coupon = pay.coupon(call.body["couponCode"] as String?, product)
        val discount = product.amount * coupon.percentOff / 100
        return mapOf(
            "isZeroDecimal" to false, "currency" to product.currency,
            "totalDiscountDetails" to mapOf("totalAmount" to product.amount - discount, "netAmount" to product.amount - discount, "taxAmount" to 0, "discountAmount" to discount),
            "coupon" to mapOf("id" to coupon.code, "name" to coupon.name, "type" to "percent", "amount" to coupon.percentOff.toString(), "redemptionPeriod" to mapOf("type" to "once"))
        )
    }

    /** The payment provider's hosted page: it shows the session and takes no payment (a test marks it paid). */
    fun checkoutPage(pay: PayState, call: BackendDispatcher.Call): String {
        val session = pay.checkouts.firstOrNull { it.id == call.query("session-id") } ?: throw BackendError(404, "session-id", "Checkout not found")
        return "<html><body><p>Checkout ${session.id}: ${session.status}. No payment is taken here.</p></body></html>"
    }

    fun paymentStatus(pay: PayState, user: User, call: BackendDispatcher.Call): Any {
        val session = pay.checkouts.firstOrNull { it.id == call.query("paymentId") && it.userId == user.id }
            ?: throw BackendError(404, "paymentId", "Payment not found")
        return mapOf("status" to session.status, "url" to null)
    }

    fun unpause(pay: PayState, user: User, call: BackendDispatcher.Call): Any {
        val purchase = pay.purchase(user, call.body["userProductId"] as String?)
        if (purchase.status != "Paused" && purchase.status != "Onhold") throw BackendError(400, "purchaseId", "Not paused")
        purchase.status = "Active"
        return mapOf("res" to purchase.status)
    }

    /** Cancels a subscription: it keeps running until it expires and renews no more. */
    fun deleteSubscription(pay: PayState, user: User, id: String): Any {
        val purchase = pay.purchase(user, id)
        if (purchase.expiresOn.isAfter(LocalDateTime.now())) purchase.status = "Canceled"
        return purchaseJson(purchase)
    }
}
