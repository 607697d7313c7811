package com.solnotor.mywellness.sdk.android.apis.client.pay.model

/**
 * A payment method; [value] is the method name the pay service uses in cart rules and checkout.
 */
enum class PaymentType(val value: String) {
    CREDIT_CARD("card"),
    BANK_ACCOUNT("sepa_debit"),
    IDEAL("ideal"),
    BANCONTACT("bancontact")
}
