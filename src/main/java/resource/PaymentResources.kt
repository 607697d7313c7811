package resource

import com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout.PaymentState
import model.SubscriptionProduct

/** The payment's state once its status poll has succeeded; null while it hasn't. */
fun Resource<PaymentState>.getPaymentState(): PaymentState? = if (status == com.solnotor.mywellness.sdk.android.arch.core.Status.SUCCESS) data else null

/** The product paid for, as stored when it was listed; a blank product when it isn't stored. */
fun Resource<SubscriptionProduct>.getSubscriptionProduct(): SubscriptionProduct = data ?: SubscriptionProduct()
