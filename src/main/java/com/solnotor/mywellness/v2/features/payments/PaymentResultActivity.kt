/*
 * Shows the outcome screen after a trial sign-up or a payment or subscription callback, then
 * routes the user onward. onCreate reads trial details from the intent extras, or decodes a
 * callback URI from the intent data. For a callback it shows one of three states: pending for
 * bank-account payments, polled confirmation for successes, or an error. The loading view stays
 * visible until a branch fills and reveals the content. The continue button, back and the toolbar
 * home button all call navigateFromUri, which decodes the URI again and opens the destination
 * named by its content parameter, using the orderId stored during onCreate.
 */
package com.solnotor.mywellness.v2.features.payments

import analytics.Analytics
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.core.app.TaskStackBuilder
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import app.booking.BookingLinks
import app.calendar.alerts.CalendarEventNotifier
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentType
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.payments.user.UserSubscriptionActivity
import app.binding.PaymentResultBinding
import display.dpToPx
import app.payment.helpers.PaymentHelper
import app.payment.helpers.formatDateWithYear
import app.payment.helpers.getContentParam
import app.payment.helpers.getIdParam
import app.payment.helpers.getPaymentId
import app.payment.helpers.getPaymentType
import app.payment.helpers.isPaymentCallback
import app.payment.helpers.isSubscriptionCallback
import app.payment.helpers.isSuccessResult
import java.util.Calendar
import app.launcher.openServiceBooking
import app.launcher.openVod
import app.livedata.zipPair
import payments.PaymentsViewModel
import resource.getPaymentState
import resource.getSubscriptionProduct
import utils.DialogUtils
import utils.Logger
import utils.ViewUtils
import views.size
import vod.VodLinks

class PaymentResultActivity : BaseActivity() {
    /**
     * Inflated in onCreate; every helper below writes into it, so none of them may run before
     * setContentView.
     */
    private lateinit var binding: PaymentResultBinding

    /**
     * Set only in the successful-callback branch; navigateFromUri passes it on as the event id, so
     * it stays null for trials, failures and pending payments.
     */
    private var orderId: String? = null
    /**
     * Becomes true once the polled payment state comes back non-null.
     */
    private var paymentSucceeded: Boolean = false

    private val viewModel by lazy {
        ViewModelProvider(this).get(PaymentsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PaymentResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(
            binding.toolbarBinding.toolbar,
            getAppTheme().primaryColor,
            true,
            true,
            false,
        )

        // An empty title leaves only the navigation controls in the toolbar.
        supportActionBar?.setTitle("")

        var paymentType: String?

        ViewUtils.show(this.binding.loadingView)
        // Content stays hidden until a branch has set its texts. In the trial branch that happens
        // only when a title extra exists; otherwise the loading view remains.
        ViewUtils.hide(this.binding.contentLayout)

        // Trials arrive through extras instead of a URI; a missing isTrial or missing extras both
        // count as false.
        if (intent.extras?.getBoolean("isTrial", false) ?: false) {
            intent.extras?.getString("title")?.let { title ->
                binding.infoView.text = title
                intent.extras?.let { extras ->
                    val type = extras.getBoolean("type")
                    intent.extras?.getString("name")?.let { name ->
                        showSuccessInfo(type, name)
                    }
                }
                ViewUtils.hide(binding.loadingView)
                ViewUtils.show(binding.contentLayout)
            }
        } else {
            // Only the last path segment is decoded into the real callback URI. Without intent
            // data the screen shows an error and onCreate stops here.
            val paymentCallbackUrl = intent.data?.let { Uri.parse(PaymentHelper.instance.decodeLastSegment(it.toString())) } ?: run {
                showMessage(R.string.common_error)
                return
            }
            Logger.log(this, paymentCallbackUrl.toString())
            val isPaymentCallback = paymentCallbackUrl.isPaymentCallback(this)
            val isSubscriptionCallback = paymentCallbackUrl.isSubscriptionCallback(this)
            if (!isPaymentCallback && !isSubscriptionCallback) {
                showMessage(R.string.common_error)
                return
            }

            paymentType = paymentCallbackUrl.getPaymentType()
            // A callback with no payment type skips the result screen and navigates at once.
            if (paymentType == null) {
                navigateFromUri()
                return
            }

            // The raw OK/KO outcome is tracked before any branching, so bank-account and
            // later-polled results are logged too.
            Analytics.tracker.getInstance().trackEventWithParams(
                "payment",
                Pair("type", if (paymentCallbackUrl.isSuccessResult()) "OK" else "KO"),
            )

            // The type is compared with the enum name stripped of underscores, so BANK_ACCOUNT
            // matches "BANKACCOUNT". That case shows the pending screen without polling.
            if (paymentType == PaymentType.BANK_ACCOUNT.toString().replace("_", "")) {
                showTimeoutInfo()
            } else if (paymentCallbackUrl.isSuccessResult()) {
                orderId = paymentCallbackUrl.getPaymentId()
                // The payment status is fetched by order id, with a null id sent as "", and the
                // 2000L argument is passed through. zipPair combines it with the product looked up
                // by the id parameter, so the observer receives both as one pair.
                viewModel
                    .getPaymentStatus(this, orderId ?: "", 2000L)
                    .zipPair(viewModel.getProduct(this, paymentCallbackUrl.getIdParam()))
                    .observe(this) {
                        val paymentState = it.first.getPaymentState()
                        val subscriptionProduct = it.second.getSubscriptionProduct()

                        // A null payment state is not treated as a failure; it falls back to the
                        // verifying/timeout message.
                        if (paymentState != null) {
                            paymentSucceeded = true
                            Analytics.tracker.getInstance().trackEventWithParams(
                                "purchase",
                                Pair("transaction_id", subscriptionProduct.transactionId),
                                Pair("affiliation", "Google Store"),
                                Pair("currency", subscriptionProduct.priceInterval?.currency ?: ""),
                                Pair("value", (subscriptionProduct.priceInterval?.amount ?: 0f) / 100),
                            )
                            showSuccessInfo(subscriptionProduct.isPurchasable, subscriptionProduct.name)
                            ViewUtils.hide(binding.loadingView)
                            ViewUtils.show(binding.contentLayout)
                        } else {
                            showTimeoutInfo()
                        }
                    }
            } else {
                // The failure styling is a white error icon on a red background, sized to 35dp.
                binding.imageView.setImageResource(R.drawable.ic_payment_result_error)
                binding.imageView.setColorFilter(Color.WHITE)
                binding.imageView.setBackgroundColor(
                    Color.parseColor("#e10a0a"),
                )
                binding.imageView.size = 35.dpToPx()
                binding.infoView.setText(R.string.payments_unsuccessful)
                binding.productInfo.setText(R.string.payments_unsuccessful_info)
                binding.continueButton.setText(R.string.common_ok)
                ViewUtils.hide(this.binding.loadingView)
                ViewUtils.show(this.binding.contentLayout)
            }
        }

        // This listener is only set when onCreate has not returned early.
        binding.continueButton.setOnClickListener {
            navigateFromUri()
        }
    }

    private fun showSuccessInfo(
        type: Boolean,
        name: String?,
    ) {
        // The placeholders are filled with a kind label (purchasable product or subscriptions),
        // the product name and today's date with year. It is today's date, not a date taken from
        // the payment.
        binding.productInfo.text =
            getString(
                R.string.payments_successful_info,
                if (type) getString(R.string.product_purchasable_title) else getString(R.string.payments_subscriptions),
                name,
                Calendar.getInstance().time.formatDateWithYear(this),
            )
    }

    /**
     * Shared by the bank-account branch and by polls that return no payment state.
     */
    private fun showTimeoutInfo() {
        binding.imageView.setImageResource(R.drawable.ic_payment_timeout)
        binding.imageView.setBackgroundColor(DialogUtils.getColor(this, R.color.backgroundColour))
        binding.imageView.size = 35.dpToPx()
        binding.infoView.setText(R.string.payments_verifying_timeout_title)
        binding.productInfo.setText(R.string.payments_verifying_timeout_message)
        binding.continueButton.setText(R.string.common_ok)
        ViewUtils.hide(this.binding.loadingView)
        ViewUtils.show(this.binding.contentLayout)
    }

    /**
     * onBackPressed Override. Defined navigation is executed
     */
    override fun onBackPressed() {
        // Back follows the same routing as the continue button instead of just finishing the
        // activity.
        navigateFromUri()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            navigateFromUri()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    /**
     * The URI is decoded again from the intent on every call. A parse failure yields null, which
     * leads to home.
     */
    private fun navigateFromUri() {
        Analytics.tracker.getInstance().trackEvent("closeThankYou")

        val paymentCallbackUrl =
            intent.data?.toString()?.let { PaymentHelper.instance.decodeLastSegment(it) }?.let {
                try {
                    Uri.parse(it)
                } catch (e: Exception) {
                    null
                }
            }

        // A missing or blank content parameter means there is nowhere specific to go, so home
        // opens.
        val referralUri = paymentCallbackUrl?.getContentParam()?.takeIf { it.isNotBlank() }?.toUri() ?: run {
            openHome()
            return
        }

        // A trial with no order id uses the literal event id "trial"; otherwise orderId is passed,
        // and it may be null.
        val isTrailEvent = (intent.extras?.getBoolean("isTrial", false) ?: false) && orderId.isNullOrBlank()
        val eventId = if (isTrailEvent) "trial" else orderId

        // The parsers are tried in order: calendar event, booking, VOD, subscription. Each branch
        // ends in Unit, so a match makes the chain non-null and stops it. The event and
        // subscription routes build a back stack with home under the destination.
        CalendarEventNotifier.parseEventUri(referralUri)?.let { (locationId, rid, eventType) ->
            TaskStackBuilder
                .create(this)
                .addNextIntent(HomeActivity.homeIntent(this))
                .addNextIntent(
                    CalendarEventActivity.createIntent(
                        context = this,
                        facilityId = locationId,
                        eventId = rid,
                        partitionDate = eventType,
                    ),
                ).startActivities()
            Unit
        } ?: BookingLinks.parseBookingUri(referralUri)?.let {
            openServiceBooking(it, eventId, listOf(HomeActivity.homeIntent(this)))
            Unit
        } ?: VodLinks.parseVodUri(referralUri)?.let {
            openVod(it, eventId, listOf(HomeActivity.homeIntent(this)))
            Unit
        } ?: PaymentHelper.instance.parseSubscriptionId(referralUri)?.let { id ->
            TaskStackBuilder
                .create(this)
                .addNextIntent(HomeActivity.homeIntent(this))
                .addNextIntent(UserSubscriptionActivity.createIntent(this, id))
                .startActivities()
            Unit
        } ?: run {
            // The last fallback opens the URI in any activity that can handle it, in a new cleared
            // task. If no activity can handle it, home opens.
            val intent = Intent(Intent.ACTION_VIEW, referralUri)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.selector = null
            if (packageManager.queryIntentActivities(intent, 0).size > 0) {
                intent.flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            } else {
                openHome()
            }
        }
    }

    /**
     * Used whenever no route can be found for the URI.
     */
    private fun openHome() {
        HomeActivity.navigateHome(this)
    }
}
