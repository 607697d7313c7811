/*
 * Shows the details of one credit purchase. It resolves the purchase id from a deep-link path or
 * an intent extra, refreshes the purchase through PaymentsViewModel, then binds price, usage,
 * dates, permissions and status-dependent actions. Data flows from onCreate to loadPurchase, then
 * onPurchaseLoaded, then bindPurchase, which hands off to the smaller bind helpers. The binding,
 * colorAppBarLayout and the subscriptionImageLoaded flag are shared across these steps. A
 * confirmed cancellation deletes the purchase and then runs the same load path again.
 */
package com.solnotor.mywellness.v2.features.credit

import adapters.PermissionAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.AppBarColorHelper
import app.activity.BaseActivity
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface
import com.solnotor.mywellness.v2.utils.LuminanceImageTarget
import com.solnotor.mywellness.widget.OptionListDialogFragment
import com.solnotor.sdk.theme.widget.SolnotorImageView
import app.binding.UserCreditDetailBinding
import decoration.ItemSpacingDecoration
import dialog.ResolutionResult
import payments.details.PurchaseDetailItem as PermissionItem
import payments.details.PurchaseDetails
import app.payment.helpers.PaymentHelper
import app.payment.helpers.formatSubscriptionDate
import app.reflection.registry.InterfaceRegistry
import java.util.Locale
import kotlin.math.max
import resource.Resource.Error as Failure
import resource.Resource
import app.network.api.dataOrNull
import app.network.api.errorMessage
import app.network.api.isSuccess
import app.network.api.observeOnce
import payments.PaymentsViewModel
import payments.setStrikeThrough
import model.CreditPurchase
import ke.Purchase2
import units.UnitHelper
import utils.DateUtils2 as DateUtils
import ui.extensions2.ImageLoader
import utils.ToastUtils
import utils.DialogUtils
import views.dimenPixelSize as getDimensionPixelSize
import views.hide
import views.show
import views.tint

class UserCreditActivity : BaseActivity() {

    companion object {
        /**
         * The "id" extra set here is what onCreate reads for any launch whose action is not
         * ACTION_VIEW.
         */
        fun getIntent(context: Context, id: String): Intent = Intent(context, UserCreditActivity::class.java)
                .putExtra("id", id)

        /**
         * Passes the first image and the name so the header can be drawn before the purchase
         * loads; a null id becomes "", which onCreate treats as blank and finishes with failure.
         */
        fun intentForPurchase(context: Context, purchase: Purchase2): Intent = getIntent(context, purchase.id ?: "")
                .putExtra("image", purchase.images.firstOrNull() ?: "")
                .putExtra("name", purchase.name)
    }

    private val viewModel: PaymentsViewModel by viewModels()

    private lateinit var colorAppBarLayout: AppBarColorHelper
    /**
     * Makes sure the header image is requested at most once, whichever non-blank path arrives
     * first: the intent extra in onCreate or the purchase's first image in bindPurchase.
     */
    private var subscriptionImageLoaded = false
    private lateinit var binding: UserCreditDetailBinding
    private lateinit var otherInterface: OtherInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserCreditDetailBinding.inflate(layoutInflater).also { setContentView(it.root) }
        setupToolbar(binding.toolbar, true)
        otherInterface = InterfaceRegistry.getOtherInterface(this)

        // A deep link carries the id as its last path segment, so a URI ending in "/abc" gives
        // "abc"; every other launch uses the "id" extra.
        val purchaseId: String = if (intent.action == Intent.ACTION_VIEW)
            intent.data?.lastPathSegment ?: ""
        else
            intent.getStringExtra("id") ?: ""

        // Finishes before any toolbar or load setup, so no later step runs for a blank id.
        if (purchaseId.isBlank()) {
            finishWithFailure(true)
            return
        }

        supportActionBar?.setTitle("")
        binding.collapsingToolbar.title = ""
        // This must be assigned before loadSubscriptionImage below, because the image callback's
        // luminance result calls setLightStatus on it.
        colorAppBarLayout = object : AppBarColorHelper(this, toolbar = binding.toolbar) {
            override fun onOffsetChanged(appBarVerticalOffset: Int, appBarTotalScrollRange: Int, verticalOffset: Int, factor: Float) {
                super.onOffsetChanged(appBarVerticalOffset, appBarTotalScrollRange, verticalOffset, factor)
                // Show the product name in the action bar only once the app bar is mostly collapsed
                if (factor < 0.7f) {
                    supportActionBar?.setTitle("")
                } else if (factor > 0.7f) {
                    // When factor is exactly 0.7, neither branch runs, so the title keeps whatever
                    // was set last.
                    supportActionBar?.setTitle(binding.productName.text)
                }
            }
        }
        colorAppBarLayout.setLightStatus(true)
        binding.appBar.addOnOffsetChangedListener(colorAppBarLayout)

        // This is a placeholder from the intent, and bindPurchase overwrites it with the loaded
        // name.
        binding.productName.text = intent.getStringExtra("name") ?: ""
        loadSubscriptionImage(intent.getStringExtra("image") ?: "")

        // refresh = true reloads the purchase from the server before the screen reads it.
        loadPurchase(purchaseId, refresh = true)

        // Routes the overflow dialog's selection to onOptionSelected. Because this activity is the
        // lifecycle owner, the FragmentManager delivers the result only while the activity is at
        // least started.
        supportFragmentManager.setFragmentResultListener("OptionListDialogFragment_result", this) { _, bundle -> onOptionSelected(bundle) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_user_subscription, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionOverflow) {
            // The actionType strings given here are the ones onOptionSelected matches on, so
            // changing one means changing the other.
            OptionListDialogFragment.newInstance(
                listOf(
                    OptionListDialogFragment.OptItem("toolbar_action_condition", getString(R.string.payments_sales_conditions)),
                    OptionListDialogFragment.OptItem("toolbar_action_policy", getString(R.string.payments_cancellation_policy))
                ),
                getString(R.string.my_credit_condition)
            )
                .show(supportFragmentManager, "OptionListDialogFragment")
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onOptionSelected(bundle: Bundle) {
        val selectedOpt = OptionListDialogFragment.getResultFromBundle(bundle)
        // A null result or an unmatched action type falls through and does nothing.
        when (selectedOpt?.optItem?.actionType) {
            "toolbar_action_condition" -> otherInterface.onOtherItemClicked(this, "salesConditions")
            "toolbar_action_policy" -> otherInterface.onOtherItemClicked(this, "cancellationPolicy")
        }
    }

    private fun loadSubscriptionImage(imagePath: String) {
        // A blank path returns before the flag is set, so a later call with a real path can still
        // load the image.
        if (imagePath.isBlank() || subscriptionImageLoaded) return

        subscriptionImageLoaded = true
        val image = binding.subscriptionImage
        ImageLoader.load(image, imagePath, SubscriptionImageCallback(binding.subscriptionImage))
    }

    /**
     * Starts the postponed enter transition whether the image load starts or fails. It also
     * recolors the status bar and the navigation icon from the image's luminance.
     */
    private inner class SubscriptionImageCallback(imageView: SolnotorImageView) : LuminanceImageTarget(imageView) {

        override fun onLoadStarted() {
            // Releasing the transition when the load starts means the enter animation does not
            // wait for the download.
            supportStartPostponedEnterTransition()
        }

        override fun onLoadFailed() {
            super.onLoadFailed()
            supportStartPostponedEnterTransition()
        }

        /**
         * isWhite true gives a light status setting and a white navigation icon; false gives a
         * dark setting and a black icon.
         */
        override fun onLuminanceResult(isWhite: Boolean) {
            colorAppBarLayout.setLightStatus(isWhite)
            binding.toolbar.navigationIcon?.let {
                binding.toolbar.navigationIcon = it.tint(if (isWhite) Color.WHITE else Color.BLACK)
            }
        }
    }

    /**
     * Shows the loading view and hides the content; onPurchaseLoaded reverses this only on
     * success.
     */
    private fun loadPurchase(purchaseId: String, refresh: Boolean) {
        binding.loadingView.show()
        binding.container.hide()
        // When refreshing, reload the purchase from the server before reading it
        val purchaseLiveData = if (refresh) {
            // switchMap waits for the refresh LiveData to emit, then switches to the purchase
            // LiveData. The emitted refresh value is ignored, so the purchase is read whatever the
            // refresh returned.
            viewModel.refreshPurchaseData(this, purchaseId).switchMap {
                viewModel.getUserPurchaseLiveData(this, purchaseId)
            }
        } else {
            viewModel.getUserPurchaseLiveData(this, purchaseId)
        }
        // observeOnce takes a single emission, so later changes to the purchase do not rebind the
        // screen; each reload has to call loadPurchase again, as cancelPurchase does.
        purchaseLiveData.observeOnce(this) { onPurchaseLoaded(it) }
    }

    /**
     * Any non-success result finishes the activity. A success whose data is not PurchaseDetails
     * returns after showing the container, without binding anything.
     */
    private fun onPurchaseLoaded(res: Resource<*>) {
        binding.loadingView.hide()
        if (res.isSuccess()) {
            binding.loadingView.hide()
            binding.container.show()
            bindPurchase(res.dataOrNull() as? PurchaseDetails ?: return)
        } else {
            finishWithFailure(true)
        }
    }

    /**
     * The button stays in its loading state until the delete answers. On success, the screen
     * reloads with refresh, so the new status decides again through bindActionButton whether the
     * button shows.
     */
    private fun cancelPurchase(purchaseId: String) {
        binding.submitButton.startLoading()
        viewModel.deletePurchase(this, purchaseId).observe(this) { result ->
            if (result.isSuccess()) {
                binding.submitButton.stopLoading()
                loadPurchase(purchaseId, true)
            } else {
                binding.submitButton.stopLoading()
                // A missing or blank message falls back to the generic common_error string.
                val message = (result as Failure?)?.message.let {
                    if (it.isNullOrBlank()) getString(R.string.common_error) else it
                }
                showToast(message)
            }
        }
    }

    @SuppressLint("SetTextI18n", "DefaultLocale")
    private fun bindPurchase(details: PurchaseDetails) {
        // Without an inner purchase, nothing on the screen is rebound and the placeholder name
        // stays.
        val purchase = details.creditPurchase().purchase ?: return

        // Falls back to the generic common_units label when the helper gives null or blank.
        val units = UnitHelper.getUnitLabel(purchase).let {
            if (it.isNullOrBlank()) getString(R.string.common_units) else it
        }

        // This gives a second chance to load the header when the intent carried no image.
        loadSubscriptionImage(purchase.images.firstOrNull() ?: "")

        binding.productName.text = purchase.name ?: ""
        // Only trial == true counts as a trial, so a null trial shows the price container.
        binding.trialContainer.visibility = if (purchase.trial == true) View.VISIBLE else View.GONE
        binding.priceContainer.visibility = if (purchase.trial == true) View.GONE else View.VISIBLE

        // Subscriptions show permissionDuration.value struck through, then price.amount, both in
        // the price currency. For example, value "30" and amount 25 show "30" crossed out and then
        // "25".
        if (purchase.subscription != null) {
            val value = purchase.permissionDuration?.value ?: "0"
            val currency = purchase.price?.currency ?: ""

            // Original price struck through, followed by the current price
            binding.productOriginalPrice.show()
            binding.productOriginalPrice.text = PaymentHelper.formatAmountString(
                value,
                currency)
            binding.productOriginalPrice.setStrikeThrough(true)

            binding.productPrice.text = PaymentHelper.formatAmountString(
                purchase.price?.amount?.toString() ?: "0",
                currency)
            binding.productRecurring.text = buildRecurringText(purchase, units)
        } else {
            binding.productOriginalPrice.hide()
            // Non-subscriptions take both amount and currency from permissionDuration, and the
            // text is empty when there is no value.
            binding.productPrice.text = purchase.permissionDuration?.value?.let {
                PaymentHelper.formatAmountString(
                    it,
                    purchase.permissionDuration?.currency ?: "")
            } ?: ""
            // buildRecurringText is null when total is null, and that becomes "".
            binding.productRecurring.text = buildRecurringText(purchase, units) ?: ""
        }

        // Each helper below sets only its own views, and all of them read from the same purchase.
        bindIssueInfo(purchase)
        initStepBox(purchase)
        bindSubscriptionDates(details.creditPurchase())
        updateProductPermissions(details.permissions())
        binding.productDescription.text = purchase.description
        bindActionButton(purchase)
    }

    /**
     * Status strings are matched exactly; any other value, including null, hides the issue banner.
     */
    private fun bindIssueInfo(purchase: Purchase2) {
        when (purchase.status) {
            "SepaWaiting" -> {
                binding.issueInfoContainer.root.show()
                binding.issueInfoContainer.issueLabelView.text = getString(R.string.payment_sepa_waiting)
                binding.issueInfoContainer.issueIconView.setImageResource(R.drawable.ic_ico_24_alerts_error)
            }
            "Onhold" -> {
                binding.issueInfoContainer.root.show()
                binding.issueInfoContainer.issueLabelView.text = getString(R.string.package_on_hold)
                binding.issueInfoContainer.issueIconView.setImageResource(R.drawable.ic_ico_24_ui_lock)
            }
            "Anomaly" -> {
                binding.issueInfoContainer.root.show()
                binding.issueInfoContainer.issueLabelView.text = getString(R.string.payment_anomaly)
                binding.issueInfoContainer.issueIconView.setImageResource(R.drawable.ic_ico_24_alerts_error)
            }
            else -> binding.issueInfoContainer.root.hide()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initStepBox(purchase: Purchase2) {
        val bindBox = binding.purchaseHistoryBox
        val units = UnitHelper.getUnitLabel(purchase).let {
            if (it.isNullOrBlank()) getString(R.string.common_units) else it
        }

        // The content view shows only when both used and total are non-empty, but the labels below
        // are filled either way.
        if (!purchase.total.isNullOrEmpty() && !purchase.used.isNullOrEmpty()) {
            bindBox.contentView.show()
        } else {
            bindBox.contentView.hide()
        }
        bindBox.usedStepLabel.text = purchase.used ?: "0"
        bindBox.totalFractionLabel.text = buildString {
            append("/ ")
            append(purchase.total ?: "0")
            append(" ")
            append(
                getString(
                    R.string.payments_left_classes,
                    units))
        }
        // With total "10" and used "4", weightSum is 10 and the bar weight is 4, so the bar fills
        // 40%. A non-numeric total gives 0, and max keeps weightSum at least 1.
        val totalClass = purchase.total?.toIntOrNull() ?: 0
        bindBox.barContainer.weightSum = max(1, totalClass).toFloat()
        (bindBox.barView.layoutParams as LinearLayout.LayoutParams).apply {
            weight = purchase.used?.toIntOrNull()?.toFloat() ?: 0f
            // Setting layoutParams again makes the view request a layout, so the new weight takes
            // effect.
            bindBox.barView.layoutParams = this
        }
        // The bracketed count is total minus used, so total "5" with used "7" shows "(-2)".
        bindBox.secondaryLabel.text = getString(
            R.string.payments_used_classes,
            units) +
                " (${totalClass - (purchase.used?.toIntOrNull() ?: 0)})"
        // Tapping loads the purchase's history items first, and opens the used-class list only if
        // that succeeds; otherwise it shows the error message as a toast.
        bindBox.contentView.setOnClickListener {
            val purchaseId = purchase.id ?: ""
            binding.loadingView.show()
            viewModel.performEnrichPurchaseWithHistoryItems(this, purchaseId)
                .observeOnce(this) { res ->
                    binding.loadingView.hide()
                    if (res.isSuccess()) {
                        val intent = CreditUsedClassListActivity.getIntent(this, purchaseId)
                        startActivity(intent)
                    } else {
                        ToastUtils.showToast(this, res.errorMessage())
                    }
                }
        }
    }

    /**
     * Both layouts are shown first and then hidden by the empty checks below, so a rebind after a
     * reload resets their visibility.
     */
    private fun bindSubscriptionDates(creditPurchase: CreditPurchase) {
        binding.activeSubscriptionLayout.show()
        binding.endSubscriptionLayout.show()
        creditPurchase.purchase?.startDate?.let {
            DateUtils.parseDate(it)?.let { date ->
                binding.activationDate.text = date.formatSubscriptionDate(this)
            }
        }
        creditPurchase.purchase?.nextDate?.let {
            DateUtils.parseDate(it)?.let { date ->
                binding.nextDate.text = date.formatSubscriptionDate(this)
            }
        }
        creditPurchase.purchase?.endDate?.let {
            DateUtils.parseDate(it)?.let { date ->
                binding.endDate.text = date.formatSubscriptionDate(this)
            }
        }
        // The check uses the raw string, so a non-empty date that fails to parse keeps its row
        // visible with its earlier text.
        if (creditPurchase.purchase?.endDate.isNullOrEmpty()) {
            binding.endSubscriptionLayout.hide()
        }
        if (creditPurchase.purchase?.nextDate.isNullOrEmpty()) {
            binding.nextInvoiceContainer.hide()
        }
    }

    /**
     * Every bind installs a fresh adapter with the given items, replacing whatever list was shown
     * before.
     */
    private fun updateProductPermissions(permissionItems: List<PermissionItem>) {
        if (permissionItems.isEmpty()) {
            binding.permissionListBox.hide()
        } else {
            binding.permissionListBox.show()
        }

        binding.productPermissionRecyclerView.also { rv ->
            rv.layoutManager = LinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false)
            val adapter = PermissionAdapter()
            adapter.items = permissionItems
            rv.adapter = adapter
            val itemSpacing = rv.getDimensionPixelSize(R.dimen.element_spacing_8dp)
            // Skips adding spacing when an ItemSpacingDecoration is already attached, so repeated
            // binds after a reload do not stack gaps.
            if ((0 until rv.itemDecorationCount).none { rv.getItemDecorationAt(it) is ItemSpacingDecoration }) {
                rv.addItemDecoration(ItemSpacingDecoration(itemSpacing))
            }
        }
    }

    /**
     * Only the "Onhold" status offers the cancel action; every other status hides both the label
     * and the button.
     */
    private fun bindActionButton(purchase: Purchase2) {
        when (purchase.status) {
            "Onhold" -> bindCancelButton(purchase)
            else -> {
                binding.actionLabel.hide()
                binding.submitButton.hide()
            }
        }
    }

    private fun bindCancelButton(purchase: Purchase2) {
        binding.actionLabel.show()
        binding.submitButton.show()
        binding.submitButton.text = getString(R.string.payments_package_cancellation)
        // Opens a confirmation dialog; when ConfirmCancelListener is invoked, it starts
        // cancelPurchase.
        binding.submitButton.setOnClickListener {
            DialogUtils.showConfirmDialog(
                this,
                getString(R.string.product_unlock_confirmation_title),
                getString(R.string.product_unlock_confirmation_message),
                getString(R.string.payments_confirm_cancellation_not_now),
                null,
                getString(R.string.common_confirm),
                ConfirmCancelListener(this, purchase)
            )
        }
    }

    /**
     * invoke ignores the ResolutionResult and cancels using the purchase id, or "" when the id is
     * null.
     */
    private class ConfirmCancelListener(private val activity: UserCreditActivity, private val purchase: Purchase2): (ResolutionResult) -> Unit {
        override fun invoke(dialog: ResolutionResult) {
            activity.cancelPurchase(purchase.id ?: "")
        }
    }

    /**
     * If total is "10", units is "classes" and getRecurrencyLabel returns "Month", the result is
     * "10 classes/month". A null total gives null, and a non-numeric total gives a quantity of 0.
     */
    private fun buildRecurringText(
        purchase: Purchase2,
        units: String): String? =
        purchase.total?.let {

            val quantity = it.toIntOrNull() ?: 0

            "$quantity $units" +
                "/" + PaymentHelper
                    .getRecurrencyLabel(this, purchase.permissionDuration?.id)
                    .lowercase(Locale.getDefault())
        }
}
