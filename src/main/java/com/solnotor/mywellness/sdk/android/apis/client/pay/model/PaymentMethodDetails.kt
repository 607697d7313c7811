package com.solnotor.mywellness.sdk.android.apis.client.pay.model

/** The card or bank account a purchase is paid with, in the pay service's payment-method terms. */
typealias PaymentMethodDetails = CustomerPaymentMethod.Details
