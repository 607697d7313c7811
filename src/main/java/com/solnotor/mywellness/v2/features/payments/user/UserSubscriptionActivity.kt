/*
 * Shows one user purchase or subscription and lets the user cancel or unpause it, update its
 * payment method and open the list of used credits. onCreate takes the purchase id from a deep
 * link or an extra and pre-fills the name and image from extras. It then calls loadPurchase, and
 * on success bindPurchase fills every section: issue banner, dates, units box, payment method,
 * permissions and the action button. Cancel and unpause go through a confirm dialog, whose
 * listener class calls back into the activity; on success the purchase is reloaded and
 * "UserSubscriptionChange" is sent through LocalChangesManager. The binding, purchaseId and
 * colorAppBarLayout fields are set in onCreate and must be set before any bind method or callback
 * runs.
 */
package com.solnotor.mywellness.v2.features.payments.user

import adapters.PermissionAdapter as PermissionsAdapter
import analytics.Analytics
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.BaseActivity
import base.AppBarColorHelper as ColorAppBarHelper
import resource.ResultCallback
import app.localchanges.LocalChangesManager
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Checkout
import com.solnotor.mywellness.v2.features.credit.CreditUsedClassListActivity
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface
import com.solnotor.mywellness.v2.utils.LuminanceImageTarget
import com.solnotor.mywellness.widget.OptionListDialogFragment
import com.solnotor.sdk.theme.widget.SolnotorImageView
import resource.Resource
import app.binding.UserSubscriptionBinding
import decoration.ItemSpacingDecoration
import payments.details.PurchaseDetailItem
import payments.details.PurchaseDetails
import dialog.ResolutionResult
import ui.extensions2.ImageLoader.load as loadImage
import ui.extensions2.openUrl
import utils.DateUtils2.parseDate
import utils.ToastUtils
import app.livedata.observeOnceOwned
import ke.Purchase2
import app.payment.helpers.PaymentHelper
import app.payment.helpers.buildSubscriptionFailureUrl
import app.payment.helpers.buildSubscriptionSuccessUrl
import app.payment.helpers.formatSubscriptionDate
import app.payment.helpers.openCheckout
import app.reflection.registry.InterfaceRegistry
import app.network.api.dataOrNull
import app.network.api.errorMessage
import app.network.api.isSuccess
import utils.DateUtils2.formatDate
import views.dimenPixelSize as getDimenPixels
import views.hide as makeGone
import views.show as makeVisible
import utils.DialogUtils.showConfirmDialog
import utils.DateUtils2.timestampToDate
import views.tint as tinted
import payments.PaymentsViewModel
import kotlin.math.max

class UserSubscriptionActivity : BaseActivity() {

    /**
     * Builders for launch intents; onCreate reads the "id" extra when the intent action is not
     * ACTION_VIEW.
     */
    companion object IntentFactory {
        fun createIntent(context: Context, id: String): Intent {
            return Intent(context, UserSubscriptionActivity::class.java)
                .putExtra("id", id)
        }

        /**
         * A purchase with no uuid produces an empty id, which onCreate rejects by finishing. The
         * first image and the name are passed along so the header can be drawn before the network
         * load ends.
         */
        fun createPurchaseIntent(context: Context, purchase: Purchase2): Intent {
            return createIntent(context, purchase.uuid ?: "")
                .putExtra("image", purchase.images.firstOrNull() ?: "")
                .putExtra("name", purchase.name)
        }
    }

    private lateinit var binding: UserSubscriptionBinding

    private lateinit var otherInterface: OtherInterface
    /**
     * Created on first access and scoped to this activity, so every load, checkout, cancel and
     * unpause call shares one PaymentsViewModel.
     */
    private val viewModel: PaymentsViewModel by lazy {
        ViewModelProvider(this).get(PaymentsViewModel::class.java)
    }

    /**
     * Set by loadSubscriptionImage on the first non-blank URL, so the purchase image bound later
     * does not reload over the image from the intent extra.
     */
    private var imageLoaded = false
    /**
     * Assigned in onCreate after the id check; SubscriptionImageCallback reads it when the image
     * luminance is known.
     */
    private lateinit var colorAppBarLayout: ColorAppBarHelper
    /**
     * Set once in onCreate and reused by reloads, the step box and the credit-list callback.
     */
    private lateinit var purchaseId: String

    /**
     * Decides whether the cancel label and button are shown. Not renewable: hidden. Renewable with
     * an endDate: shown only when automatic and the status is not "Canceled". Renewable without an
     * endDate: shown unless the status is "SepaWaiting" or "Anomaly". For example, renewable with
     * endDate "" and status "Active" shows the button. The texts and listener are set even when
     * the views end up hidden.
     */
    private fun bindCancellation(k: Purchase2) {
        val renewable = k.renewable == true
        if (renewable) {
            val withoutDate = k.endDate.isNullOrEmpty()
            val isAutomatic = k.automatic == true
            if (!withoutDate) {
                if (isAutomatic) {
                    // If the purchase is automatic then it's potentially cancelable
                    // Unless it has already been canceled
                    val canceledAutomatic = k.status == "Canceled"
                    setCancelVisible(!canceledAutomatic)
                } else {
                    setCancelVisible(false)
                }
            } else {
                val cancelable = k.status != "SepaWaiting" && k.status != "Anomaly"
                setCancelVisible(cancelable)
            }
        } else setCancelVisible(false)

        // Null when expirationDate is missing or parseDate yields null; the value only feeds the
        // disclaimer text.
        val expireDate = k.expirationDate
            ?.let { parseDate(it) }
            ?.let { formatDate(it, this@UserSubscriptionActivity) }

        binding.actionLabelView.text = getString(R.string.payments_disclaimer_subscription_cancellation, expireDate)

        binding.btnActionSubmitView.text = getString(R.string.payments_subscription_cancellation)
        // The listener is replaced on every bind, so it always holds the purchase from the latest
        // load.
        binding.btnActionSubmitView.setOnClickListener { view ->
            onCancelClicked(this, k, view)
        }
    }

    /**
     * Logs the cancel tap, then shows a confirm dialog with the expiration date in its message.
     * Only the CancelDialogListener passed as the last argument goes on to
     * requestCancelSubscription.
     */
    private fun onCancelClicked(activity: UserSubscriptionActivity, purchase: Purchase2, view: View) {
        Analytics.getInstance().logEvent("cancelSubscription")
        showConfirmDialog(
            activity,
            activity.getString(R.string.payments_confirm_cancellation_title),
            activity.getString(
                R.string.payments_confirm_cancellation_message,
                purchase.expirationDate
                    ?.let { parseDate(it) }
                    ?.let { formatDate(it, activity) }
            ),
            activity.getString(R.string.payments_confirm_cancellation_not_now),
            null,
            activity.getString(R.string.common_confirm),
            CancelDialogListener(activity, purchase)
        )
    }

    /**
     * The label and the button are always toggled together. bindOnHold reuses the same two views.
     */
    private fun setCancelVisible(cancelable: Boolean) {
        binding.actionLabelView.isVisible = cancelable
        binding.btnActionSubmitView.isVisible = cancelable
    }

    /**
     * A non-null cardType selects the card branch, and a null one selects the bank-account branch.
     * Each branch hides the whole payment block when its key field is blank. Example: cardType
     * "Visa", lastDigits "4242", expireMonth 12, expireYear 27 shows "Visa *****4242" and "12/27".
     * A bank account with lastDigits "1234" shows the masked number and hides the expiry. The
     * update listener is attached in every case, even when the block is hidden.
     */
    private fun bindPaymentInfo(k: Purchase2) {
        if (k.paymentMethod?.cardType != null) {
            // Credit card info
            if (k.paymentMethod?.cardType.isNullOrBlank()) {
                binding.paymentDivider.makeGone()
                binding.paymentInfo.makeGone()
            } else {
                binding.paymentIcon.setImageResource(R.drawable.ic_payments_card)
                binding.paymentNumber.text = k.paymentMethod
                    ?.let { "${it.cardType} *****${it.lastDigits}" } ?: ""
                binding.paymentExpire.makeVisible()
                binding.paymentExpire.text = k.paymentMethod
                    ?.let { "${it.expireMonth}/${it.expireYear}" }
            }
        } else {
            // Bank account info
            if (k.paymentMethod?.lastDigits.isNullOrBlank()) {
                binding.paymentDivider.makeGone()
                binding.paymentInfo.makeGone()
            } else {
                binding.paymentIcon.setImageResource(R.drawable.ic_payment_bank_account)
                binding.paymentNumber.text = "*****************${k.paymentMethod
                    ?.lastDigits}"
                binding.paymentExpire.makeGone()
            }
        }

        // On click
        binding.cardUpdate.setOnClickListener { view ->
            onPaymentInfoClicked(this, k, view)
        }
    }

    /**
     * Builds the subscription URL, then success and failure return URLs keyed by the purchase
     * uuid, or by an empty string when it is missing. It starts a checkout and hands the result to
     * PurchaseCheckoutCallback, which opens either the redirect URL or the in-app checkout.
     */
    private fun onPaymentInfoClicked(activity: UserSubscriptionActivity, purchase: Purchase2, view: View) {
        val url = PaymentHelper.buildSubscriptionUrl(activity, purchase)
        val membershipHash = purchase.uuid ?: ""
        val successUrl = activity.buildSubscriptionSuccessUrl(membershipHash, url)
        val failureUrl = activity.buildSubscriptionFailureUrl(membershipHash, url)

        val liveData = activity.viewModel.startCheckout(activity, membershipHash, successUrl, failureUrl)
        liveData.observe(activity, PurchaseCheckoutCallback(activity))
    }

    /**
     * Fills the units box. The unit label falls back to common_units when it is missing or blank.
     * The box content is hidden when either the quantity or usedUnits is missing or empty, though
     * the labels are still written.
     */
    @SuppressLint("SetTextI18n")
    private fun bindStepBox(k: Purchase2) {
        val units = k.product
            ?.unitsInfo
            ?.label
            ?.ifBlank { getString(R.string.common_units) }
            ?: getString(R.string.common_units)
        val total = k.product
            ?.unitsInfo
            ?.quantity
            ?.toString()
        val consumed: String? = k.usedUnits

        val isPreviewMode = total.isNullOrEmpty() || consumed.isNullOrEmpty()
        if (isPreviewMode) binding.purchaseHistoryBox.contentView.makeGone() else binding.purchaseHistoryBox.contentView.makeVisible()
        binding.purchaseHistoryBox.usedStepLabel.text = consumed ?: "0"

        // /20 units free of charge three times a month
        val recurrency = k.product
            ?.recurrence
            ?.toIntOrNull()
            ?.let { rec ->
                return@let getString(
                    R.string.product_units_every,
                    "/ ${total ?: "0"}",
                    units,
                    "$rec ${PaymentHelper.getRecurrencyLabel(this, k.product?.recurrenceUnit, rec > 1)}"
                )
            }
        binding.purchaseHistoryBox.totalFractionLabel.text = recurrency ?: getString(R.string.payments_left_classes, "/ ${total ?: "0"} $units")

        // The bar is drawn through layout weights. The container's weightSum is the total, kept at
        // least 1, and the filled view's weight is the used count. For example, 10 total and 3
        // used fill 3/10 of the bar. A missing total gives a weightSum of 1.
        binding.purchaseHistoryBox.barContainer.weightSum = max(1, total?.toIntOrNull() ?: 0).toFloat()
        binding.purchaseHistoryBox.barView.layoutParams = (binding.purchaseHistoryBox.barView.layoutParams as LinearLayout.LayoutParams).apply {
            weight = (consumed?.toIntOrNull() ?: 0).toFloat()
        }
        // Total minus used, with missing or non-numeric values counted as 0. For example, 10 and
        // "3" give 7, shown in brackets after the label.
        val consumedClasses = (total?.toIntOrNull() ?: 0) - (consumed?.toIntOrNull() ?: 0)
        binding.purchaseHistoryBox.secondaryLabel.text = getString(
            R.string.payments_used_classes, units
        ) + " (${consumedClasses})"

        binding.purchaseHistoryBox.contentView.setOnClickListener { view ->
            onStepBoxClicked(this, view)
        }
    }

    /**
     * Shows the full-screen loader and asks the view model to add history items to this purchase.
     * CreditUsedCallback hides the loader and opens the used-class list or shows a toast.
     */
    private fun onStepBoxClicked(activity: UserSubscriptionActivity, view: View) {
        activity.binding.loadingView.makeVisible()
        activity.viewModel.performEnrichPurchaseWithHistoryItems(activity, activity.purchaseId)
            .observeOnceOwned(activity, CreditUsedCallback(activity))
    }

    /**
     * The local startDate actually holds k.endDate. The end row is shown only when that value is
     * non-empty, while the activation row is always shown with the formatted startDate.
     */
    private fun bindDates(k: Purchase2) {
        val startDate = k.endDate
        val drawAsPreview = startDate?.isEmpty() ?: true
        if (!drawAsPreview) {
            binding.endSubscriptionLayout.makeVisible()
            startDate
                ?.let { parseDate(it) }
                ?.let { binding.endDate.text = it.formatSubscriptionDate(this) }
        } else {
            binding.endSubscriptionLayout.makeGone()
        }

        binding.activeSubscriptionLayout.makeVisible()
        k.startDate
            ?.let { dateString -> parseDate(dateString) }
            ?.let { binding.activationDate.text = it.formatSubscriptionDate(this) }

        // Next payment amount
        val nextPayment = k.nextPayment
            ?.date
            ?.toString()
            ?.let { parseDate(it) }
            ?: k.expirationDate
                ?.let { parseDate(it) }
        val amount: Int? = k.nextPayment
            ?.amount
        val currency = k.product
            ?.currency
        val formattedAmount = PaymentHelper.formatAmount(
            amount?.toFloat() ?: 0f,
            currency ?: ""
        )
        val start = k.endDate
            ?.let { d -> parseDate(d) }
        // The next-payment row is hidden when the subscription ends on or before the next payment
        // date. For example, endDate 1st and next payment 15th hides it. Otherwise it shows "date
        // / amount", or "—" when no date parses.
        if (start != null && nextPayment != null && start <= nextPayment) {
            binding.nextSubscriptionLayout.makeGone()
        } else {
            val string = nextPayment
                ?.let { date -> "${date.formatSubscriptionDate(this)} / $formattedAmount" } ?: "—"
            binding.nextDate.text = string
        }
    }

    /**
     * Takes over the same label and button that bindCancellation uses, forcing both visible with
     * unpause texts. bindActions calls this only for status "Onhold".
     */
    private fun bindOnHold(k: Purchase2) {
        binding.actionLabelView.makeVisible()
        binding.btnActionSubmitView.makeVisible()
        binding.actionLabelView.text = getString(R.string.product_onhold_description)
        binding.btnActionSubmitView.makeVisible()
        binding.btnActionSubmitView.text = getString(R.string.product_unpause)
        binding.btnActionSubmitView.setOnClickListener { view ->
            onOnHoldCancelClicked(this, k, view)
        }
    }

    /**
     * On confirm, UnlockDialogListener calls unlockPurchaseAction with the purchase uuid.
     */
    private fun onOnHoldCancelClicked(activity: UserSubscriptionActivity, purchase: Purchase2, view: View) {
        showConfirmDialog(
            activity,
            activity.getString(R.string.product_unpause_confirmation_title),
            activity.getString(R.string.product_unpause_confirmation_message),
            activity.getString(R.string.payments_confirm_cancellation_not_now),
            null,
            activity.getString(R.string.common_confirm),
            UnlockDialogListener(activity, purchase)
        )
    }

    /**
     * Only "SepaWaiting", "Anomaly" and "Onhold" produce a banner; any other or null status hides
     * it. Each branch that sets issueText also sets issueIcon, so the non-null assertion below
     * holds whenever the banner is shown.
     */
    private fun bindIssueInfo(k: Purchase2) {
        var issueText: String? = null
        var issueIcon: Int? = null
        when (k.status) {
            "SepaWaiting" -> {
                issueText = getString(R.string.payment_sepa_waiting)
                issueIcon = R.drawable.ic_ico_24_alerts_error
            }

            "Anomaly" -> {
                issueText = getString(R.string.payment_anomaly)
                issueIcon = R.drawable.ic_ico_24_alerts_error
            }

            "Onhold" -> {
                issueText = getString(R.string.subscription_on_hold)
                issueIcon = R.drawable.ic_ico_24_ui_lock
            }
        }

        if (issueText != null) {
            binding.issueInfo.root.makeVisible()
            binding.issueInfo.issueLabelView.text = issueText
            binding.issueInfo.issueIconView.setImageResource(issueIcon!!)
        } else {
            binding.issueInfo.root.makeGone()
        }
    }

    /**
     * A blank URL leaves imageLoaded false, so a later non-blank purchase image can still load.
     * SubscriptionImageCallback receives the load outcome and the luminance.
     */
    private fun loadSubscriptionImage(url: String) {
        // The image is loaded only once
        if (url.isNotBlank() && !imageLoaded) {
            imageLoaded = true
            loadImage(
                binding.subscriptionImage,
                url,
                SubscriptionImageCallback(this@UserSubscriptionActivity, binding.subscriptionImage)
            )
        }
    }

    /**
     * The binding must be inflated first, since every later step and callback reads it.
     * otherInterface is fetched before the menu result listener can use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserSubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar, true)
        otherInterface = InterfaceRegistry.getOtherInterface(this)

        // For a deep link, the id is the last path segment of the URI; for example, a path ending
        // in "/subscriptions/abc" gives "abc". Otherwise the "id" extra is used.
        val id = if (intent.action == Intent.ACTION_VIEW) {
            intent.data?.lastPathSegment ?: ""
        } else intent.getStringExtra("id") ?: ""
        purchaseId = id
        // A blank id ends the screen right away, before the app bar helper and the listeners are
        // set up.
        if (purchaseId.isBlank()) {
            finishWithFailure(true)
            return
        }

        supportActionBar?.title = ""
        binding.collapsingToolbar.title = ""
        // The toolbar title stays empty while the header is expanded and shows the product name
        // once offsetAlpha passes 0.7. At exactly 0.7 neither branch runs, so the title keeps its
        // previous value.
        colorAppBarLayout = object : ColorAppBarHelper(this, toolbar = binding.toolbar) {

            override fun onOffsetChanged(appBarVerticalOffset: Int, appBarTotalScrollRange: Int, verticalOffset: Int, offsetAlpha: Float) {
                super.onOffsetChanged(appBarVerticalOffset, appBarTotalScrollRange, verticalOffset, offsetAlpha)
                when {
                    offsetAlpha < 0.7f -> supportActionBar?.title = ""
                    offsetAlpha > 0.7f -> supportActionBar?.title = binding.productName.text
                }
            }
        }
            .apply {
                // Starts with a light status bar; onLuminanceResult may flip it once the header
                // image is analysed.
                setLightStatus(true)
            }
        binding.appBar.addOnOffsetChangedListener(colorAppBarLayout)

        // Load the existing data that may be needed immediately
        binding.productName.text = intent.getStringExtra("name") ?: ""
        loadSubscriptionImage(intent.getStringExtra("image") ?: "")

        // Result listener for menu dialog
        supportFragmentManager.setFragmentResultListener(
            "OptionListDialogFragment_result", this
        ) { s, bundle ->
            onOptionSelected(this, s, bundle)
        }

        // Start the flow
        loadPurchase(purchaseId, true)
    }

    /**
     * Maps the two action strings built in onOptionsItemSelected to the "salesConditions" and
     * "cancellationPolicy" items of otherInterface. A missing result or any other action string is
     * ignored.
     */
    private fun onOptionSelected(activity: UserSubscriptionActivity, s: String, bundle: Bundle) {
        val item = OptionListDialogFragment.getResultFromBundle(bundle)?.optItem
        when (item?.actionType) {
            // Open policies
            "toolbar_action_condition" -> activity.otherInterface.onOtherItemClicked(activity, "salesConditions")
            "toolbar_action_policy" -> activity.otherInterface.onOtherItemClicked(activity, "cancellationPolicy")
        }
    }

    /**
     * Hides the content behind the loader. With initialLoad, it first refreshes the purchase on
     * the server, then switches to the stored purchase LiveData; without it, it reads the stored
     * data directly. On success the content is shown, and it is bound only when both the data and
     * its purchase are non-null. Any failure finishes the screen. Every call in this class passes
     * true.
     */
    private fun loadPurchase(purchaseId: String, initialLoad: Boolean) {
        binding.loadingView.makeVisible()
        binding.container.makeGone()

        val liveData = if (initialLoad) {
            viewModel.refreshPurchaseData(this, purchaseId)
                .switchMap { viewModel.getUserPurchaseLiveData(this, purchaseId) }
        } else {
            viewModel.getUserPurchaseLiveData(this, purchaseId)
        }

        liveData.observeOnceOwned(this) { result: Resource<PurchaseDetails?> ->
            binding.loadingView.makeGone()
            if (result.isSuccess()) {
                binding.loadingView.makeGone()
                binding.container.makeVisible()
                val details = result.dataOrNull() ?: return@observeOnceOwned
                val k = details.info.purchase
                if (k != null) {
                    bindPurchase(k, details.permissions)
                }
            } else finishWithFailure(true)
        }
    }

    /**
     * Shows the button spinner while the unpause request runs; handleUnlockResult receives each
     * emitted result.
     */
    private fun unlockPurchaseAction(purchaseId: String) {
        binding.btnActionSubmitView.startLoading()
        val liveData = viewModel.unpausePurchase(this, purchaseId)
        liveData.observe(this, ::handleUnlockResult)
    }

    /**
     * On success it reloads the purchase with a fresh refresh and notifies other screens through
     * LocalChangesManager. On failure the server message is shown, or common_error when it is null
     * or blank.
     */
    private fun handleUnlockResult(result: Resource<Boolean>) {
        if (result.isSuccess()) {
            binding.btnActionSubmitView.stopLoading()
            // Reload the subscription
            loadPurchase(purchaseId, true)
            LocalChangesManager.sendChanges("UserSubscriptionChange")
        } else {
            binding.btnActionSubmitView.stopLoading()
            showError(result.message.let { if (it.isNullOrBlank()) getString(R.string.common_error) else it })
        }
    }

    /**
     * Receives the purchase uuid from CancelDialogListener despite the parameter name.
     */
    private fun requestCancelSubscription(productId: String) {
        binding.btnActionSubmitView.startLoading()
        val liveData = viewModel.deletePurchase(this, productId)
        val callback: Function1<Resource<Boolean>, Unit> = ::handleCancelResult
        liveData.observe(this, callback)
    }

    private fun handleCancelResult(result: Resource<Boolean>) {
        if (result.isSuccess()) {
            binding.btnActionSubmitView.stopLoading()
            loadPurchase(purchaseId, true)
            LocalChangesManager.sendChanges("UserSubscriptionChange")
        } else {
            // A server message may carry two parts split by "|". For example, "Text|CODE" gives
            // umbracoKey "Text" and internalKey "CODE". PaymentHelper.getErrorMessage is tried on
            // the internal key first, then the first part, then common_error. A message without
            // "|" yields a null internal key, so the first part is the whole message.
            val message = result.message
            val erMessage = if (message.isNullOrBlank()) {
                getString(R.string.common_error)
            } else {
                val split = message.split("|")
                val umbracoKey = split.firstOrNull()
                val internalKey = if (split.size > 1) split[1] else null
                PaymentHelper.getErrorMessage(this, internalKey) ?: umbracoKey ?: getString(R.string.common_error)
            }
            showError(erMessage)
        }
        // Runs on both paths, so the button spinner stops after a failure as well.
        binding.btnActionSubmitView.stopLoading()
    }

    /**
     * An "Onhold" purchase gets the unpause action; every other status goes through the
     * cancellation rules.
     */
    private fun bindActions(k: Purchase2) {
        if (k.status == "Onhold") {
            bindOnHold(k)
        } else {
            bindCancellation(k)
        }
    }

    /**
     * The section is hidden for an empty list. A new adapter is created on each bind.
     */
    private fun bindPermissions(permissions: List<PurchaseDetailItem>) {
        val visible = !permissions.isEmpty()
        if (visible) binding.permissionListBoxView.makeVisible() else binding.permissionListBoxView.makeGone()

        // Bind the adapter
        binding.productPermissionRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.productPermissionRecyclerView.adapter = PermissionsAdapter()
            .also { adapter -> adapter.items = permissions }
        // bindPurchase runs after every reload, so the spacing decoration is added only while none
        // is attached, to stop spacing from stacking.
        if (binding.productPermissionRecyclerView.itemDecorationCount == 0) {
            binding.productPermissionRecyclerView.addItemDecoration(
                ItemSpacingDecoration(binding.productPermissionRecyclerView.getDimenPixels(R.dimen.element_spacing_8dp))
            )
        }
    }

    /**
     * Called once per successful load with the purchase and its permissions, and it rebinds every
     * section in place.
     */
    private fun bindPurchase(k: Purchase2, permissions: List<PurchaseDetailItem>) {
        loadSubscriptionImage(k.images.firstOrNull() ?: "")

        // The plain price row is hidden whenever a next payment exists.
        val onSale = k.nextPayment != null
        if (onSale) binding.llProductPriceContainer.makeGone() else binding.llProductPriceContainer.makeVisible()

        // Bind info headers
        binding.productName.text = k.name ?: ""
        binding.productPrice.text = PaymentHelper.formatAmountString(
            k.product
                ?.price ?: "",
            k.product
                ?.currency ?: ""
        )
        // Example: recurrence "1" gives payments_recurrency with 1 and the recurrence label. With
        // no integer recurrence but quantity 10 and a blank label, it gives "10" followed by
        // common_units. With neither, the text is empty.
        binding.productRecurring.text = k.product
            ?.recurrence
            ?.toIntOrNull()
            ?.let { number ->
                getString(
                    R.string.payments_recurrency,
                    number,
                    PaymentHelper.getRecurrencyLabel(this, k.product?.recurrenceUnit)
                )
            } ?: k.product
            ?.unitsInfo
            ?.quantity
            ?.let { number ->
                val units: String =
                    k.product
                        ?.unitsInfo
                        ?.label
                        ?: getString(R.string.common_units)
                "${number} ${units.ifBlank { getString(R.string.common_units) }}"
            } ?: ""

        // Bind info states
        bindIssueInfo(k)
        // Bind dates
        bindDates(k)
        // Step box
        bindStepBox(k)

        // Payment info
        if ((k.endDate
                .isNullOrEmpty() && (k.status != "Canceled" || k.status == "Anomaly"))
        ) bindPaymentInfo(k) else {
            // Reached when the purchase has an endDate or its status is "Canceled", because the
            // status test above reduces to status != "Canceled". Here the payment block and its
            // title are hidden.
            binding.paymentLayout.makeGone()
            binding.paymentMethodTitle.makeGone()
        }
        // Permissions
        bindPermissions(permissions)

        // Action button
        binding.productDescription.text = k.description
        bindActions(k)
    }

    /**
     * Starts the postponed enter transition whether the image loads or fails, so the screen is not
     * held waiting. A light result tints the navigation icon white, and a dark result tints it
     * black.
     */
    class SubscriptionImageCallback(private val activity: UserSubscriptionActivity, view: SolnotorImageView) :
        LuminanceImageTarget(view) {

        override fun onLoadFailed() {
            activity.supportStartPostponedEnterTransition()
        }

        override fun onSuccess() {
            super.onSuccess()
            activity.supportStartPostponedEnterTransition()
        }

        override fun onLuminanceResult(isLight: Boolean) {
            activity.colorAppBarLayout.setLightStatus(isLight)
            activity.binding.toolbar.navigationIcon?.let { icon ->
                activity.binding.toolbar.navigationIcon = icon.tinted(if (isLight) Color.WHITE else Color.BLACK)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_user_subscription, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The two OptItem action strings must match those handled in onOptionSelected. The chosen item
     * comes back through the fragment result listener registered in onCreate.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionOverflow -> {
                val options = listOf(
                    OptionListDialogFragment.OptItem(
                        "toolbar_action_condition",
                        getString(R.string.payments_sales_conditions)
                    ),
                    OptionListDialogFragment.OptItem(
                        "toolbar_action_policy",
                        getString(R.string.payments_cancellation_policy)
                    )
                )
                val optionsDialogFragment = OptionListDialogFragment.newInstance(
                    options,
                    getString(R.string.my_credit_condition)
                )
                optionsDialogFragment.show(supportFragmentManager, "OptionListDialogFragment")
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Receives the checkout started in onPaymentInfoClicked. On error it shows the message through
     * PaymentHelper. On success a blank or missing redirectUrl opens the in-app checkout with the
     * data; otherwise the redirect URL is opened.
     */
    class PurchaseCheckoutCallback(private val activity: UserSubscriptionActivity) :
        ResultCallback<Checkout>() {

        override fun onError(data: Checkout?, message: String) {
            activity.binding.btnActionSubmitView.stopLoading()
            PaymentHelper.showError(activity, message)
        }

        override fun onSuccess(data: Checkout) {
            activity.binding.btnActionSubmitView.stopLoading()

            val redirectUrl = data.redirectUrl ?: ""
            if (redirectUrl.isBlank()) {
                activity.openCheckout(data)
            } else {
                activity.openUrl(redirectUrl)
            }
        }
    }

    /**
     * Confirm action of the cancel dialog: it logs the confirmation, then requests cancellation
     * with the purchase uuid, or an empty string when there is none.
     */
    class CancelDialogListener(
        private val activity: UserSubscriptionActivity,
        private val purchase: Purchase2
    ) : (ResolutionResult) -> Unit {

        override fun invoke(dialog: ResolutionResult) {
            Analytics.getInstance().logEvent("confirmCancelSubscription")
            activity.requestCancelSubscription(purchase.uuid ?: "")
        }
    }

    /**
     * Confirm action of the unpause dialog; it passes the purchase uuid, or an empty string, to
     * unlockPurchaseAction.
     */
    class UnlockDialogListener(
        private val activity: UserSubscriptionActivity,
        private val purchase: Purchase2
    ) : (ResolutionResult) -> Unit {

        override fun invoke(dialog: ResolutionResult) {
            activity.unlockPurchaseAction(purchase.uuid ?: "")
        }
    }

    /**
     * Ends the flow started by onStepBoxClicked: it hides the loader, then opens
     * CreditUsedClassListActivity for purchaseId on success or shows the error text as a toast.
     */
    class CreditUsedCallback(private val activity: UserSubscriptionActivity) : (Resource<Boolean>) -> Unit {

        override fun invoke(result: Resource<Boolean>) {
            activity.binding.loadingView.makeGone()
            if (result.isSuccess()) {
                activity.startActivity(CreditUsedClassListActivity.getIntent(activity, activity.purchaseId))
            } else {
                ToastUtils.showToast(activity, result.errorMessage())
            }
        }
    }
}
