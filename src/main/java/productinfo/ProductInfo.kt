package productinfo

import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CustomerPaymentMethod
import model.SubscriptionProduct
import payments.details.PurchaseDetailItem

/** A product to buy with what it allows (one row each) and the member's saved payment methods. */
class ProductInfo(
    val product: SubscriptionProduct,
    val productInfoRows: List<PurchaseDetailItem?>,
    val paymentMethods: List<PaymentMethodOption>
) {
    /** The rows that apply, as the product screen lists them. */
    val permissions: List<PurchaseDetailItem> get() = productInfoRows.filterNotNull()
}

/** A saved payment method ([creditCard]) as a row: its icon, label and whether it is the chosen one. */
class PaymentMethodOption(
    val icon: Int,
    val label: String,
    var isSelected: Boolean,
    val creditCard: CustomerPaymentMethod
) {
    val customerPaymentMethod: CustomerPaymentMethod get() = creditCard
    val isDefault: Boolean get() = isSelected
}
