package payment

import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CustomerPaymentMethod
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentType

object PaymentMethodUtils {
    /** A bank account (SEPA debit) rather than a card: it has a bank code or no card brand. */
    fun isBankAccount(details: CustomerPaymentMethod.Details): Boolean =
        !details.bankCode.isNullOrBlank() || details.brand.isNullOrBlank()
}

/** The payment type a saved method pays with. */
fun CustomerPaymentMethod.Details.formatPaymentType(): PaymentType =
    if (PaymentMethodUtils.isBankAccount(this)) PaymentType.BANK_ACCOUNT else PaymentType.CREDIT_CARD
