/*
 * Helpers for the payment and subscription flows: formatting prices and dates, reading and
 * building the callback URLs that return from a checkout, opening the hosted checkout page, and
 * turning legal disclaimer strings into clickable text. The URL builders and the is...Callback
 * checks share one shape: a scheme from the client_version_name string resource, a host of payment
 * or subscription, and the query keys result, id, paymentType and content. A URL built here
 * therefore passes the matching check.
 */
package app.payment.helpers

import android.content.Context
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.network.api.addScheme
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Checkout
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentType
import com.solnotor.sdk.theme.SolnotorTheme
import model.PriceInterval
import spans.ClickableLinkSpan
import ui.extensions2.openUrl
import java.util.Date

/**
 * Formatting of amount and currency is left entirely to PaymentHelper.formatAmount.
 */
fun PriceInterval.formatProductName(): String = PaymentHelper.formatAmount(this.amount, this.currency)

/**
 * Without the JvmName, this function and the extension above would both compile to a static
 * formatProductName(PriceInterval) and clash on the JVM.
 */
@JvmName("formatPriceName")
fun formatProductName(price: PriceInterval): String = price.formatProductName()

fun Date.formatDateWithYear(context: Context): String {
    // Shows date, time and year; formatSubscriptionDate below drops the time.
    return DateUtils.formatDateTime(context, this.time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_YEAR)
}

fun Date.formatSubscriptionDate(context: Context): String {
    return DateUtils.formatDateTime(context, this.time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
}

fun Uri.getPaymentId(): String {
    // A missing paymentid parameter yields an empty string, whereas getPaymentType returns null.
    return this.getQueryParameter("paymentid") ?: ""
}

fun Uri.getPaymentType(): String? {
    return this.getQueryParameter("paymentType")
}

fun Uri.getIdParam(): String = this.getQueryParameter("id") ?: ""

fun Uri.getContentParam(): String = this.getQueryParameter("content") ?: ""

/**
 * Both scheme and host must match, so a subscription callback is never taken for a payment one.
 */
fun Uri.isPaymentCallback(context: Context) = this.scheme == context.getString(R.string.client_version_name) && this.host == "payment"

/**
 * Any result other than exactly success, including a missing one, counts as a failure.
 */
fun Uri.isSuccessResult() = this.getQueryParameter("result") == "success"

fun Uri.isSubscriptionCallback(context: Context) = this.scheme == context.getString(R.string.client_version_name) && this.host == "subscription"

fun Context.buildSubscriptionSuccessUrl(id: String, content: String): String = buildCallbackUrl("subscription", "success", id, content, null)

fun Context.buildSubscriptionFailureUrl(id: String, content: String): String = buildCallbackUrl("subscription", "failure", id, content, null)

fun Context.buildPaymentSuccessUrl(productId: String, content: String, paymentType: PaymentType): String = buildCallbackUrl("payment", "success", productId, content, paymentType)

fun Context.buildPaymentFailureUrl(productId: String, content: String, paymentType: PaymentType): String = buildCallbackUrl("payment", "failure", productId, content, paymentType)

/**
 * Example: type payment, result success, id 42, content abc and a payment type whose toString is
 * SOME_TYPE give the resource scheme followed by
 * ://payment/callback?result=success&id=42&paymentType=SOMETYPE&content=abc; the null payment type
 * of subscription URLs leaves paymentType empty.
 */
private fun Context.buildCallbackUrl(type: String, resultType: String, id: String, content: String, paymentType: PaymentType?) = Uri.Builder()
        .scheme(getString(R.string.client_version_name))
        .authority(type)
        .appendPath("callback")
        .appendQueryParameter("result", resultType)
        .appendQueryParameter("id", id)
        .appendQueryParameter("paymentType", paymentType?.toString().orEmpty().replace("_", ""))
        .appendQueryParameter("content", content)
        .build().toString()

fun Context.openCheckout(checkout: Checkout) {
    // The session and account ids are appended as they are to the checkout/checkout path of the
    // pay service address once addScheme has been applied to it.
    openUrl(getString(R.string.pay_service_address).addScheme() + "checkout/checkout?session-id=" + checkout.sessionId + "&connected-account-id=" + checkout.connectedAccountId)
}

fun TextView.applyLegalText(isProfileIncomplete: Boolean, clickOnSales: () -> Unit, clickOnCancellation: () -> Unit, clickOnMinors: () -> Unit) {
    val colorTextDefault = SolnotorTheme.getInstance(context).linkColor
    if (isProfileIncomplete) {
        val trialText = context.getString(R.string.trial_disclaimer)
        val label = context.getString(R.string.payments_liability_disclaimer)
        // The trial string receives the liability label as its format argument, and that label is
        // then searched for to place the link.
        val finalTrialText = String.format(trialText, label)
        val trialTextSpan = SpannableStringBuilder(finalTrialText)
        // indexOf finds only the first occurrence; an absent label gives -1, and setSpan rejects
        // that negative range with an exception.
        val labelStart = finalTrialText.indexOf(label)
        trialTextSpan.setSpan(ClickableLinkSpan(colorTextDefault) { clickOnMinors() }, labelStart, label.length + labelStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        text = trialTextSpan
        // Without LinkMovementMethod the TextView does not pass taps on to the clickable spans.
        movementMethod = LinkMovementMethod.getInstance()
    } else {
        val buyingText = context.getString(R.string.payments_buy_conditions)
        val salesPolicy = context.getString(R.string.payments_sales_conditions)
        val cancellationPolicy = context.getString(R.string.payments_cancellation_policy)
        val liabilityDisclaimer = context.getString(R.string.payments_liability_disclaimer)
        // Each label is located in the result by its own text, so each link covers its own words
        // even if the resource string reorders the placeholders.
        val finalBuyingText = String.format(buyingText, salesPolicy, liabilityDisclaimer, cancellationPolicy)
        val buyingTextSpan = SpannableStringBuilder(finalBuyingText)
        val salesStart = finalBuyingText.indexOf(salesPolicy)
        buyingTextSpan.setSpan(ClickableLinkSpan(colorTextDefault) { clickOnSales() }, salesStart, salesPolicy.length + salesStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val liabilityStart = finalBuyingText.indexOf(liabilityDisclaimer)
        buyingTextSpan.setSpan(ClickableLinkSpan(colorTextDefault) { clickOnMinors() }, liabilityStart, liabilityDisclaimer.length + liabilityStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val cancellationStart = finalBuyingText.indexOf(cancellationPolicy)
        buyingTextSpan.setSpan(ClickableLinkSpan(colorTextDefault) { clickOnCancellation() }, cancellationStart, cancellationPolicy.length + cancellationStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        text = buyingTextSpan
        movementMethod = LinkMovementMethod.getInstance()
    }
}
